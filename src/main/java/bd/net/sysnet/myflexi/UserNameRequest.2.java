package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that posts the user name together with the user and device keys.
 */
class UserNameRequest extends a.b.a.a.o {
    final HistoryBillActivity activity;
    UserNameRequest(HistoryBillActivity ah, int method, String url, a.b.a.x successListener, a.b.a.w failedListener) {
        super(method, url, successListener, failedListener);
        activity = ah;
    }

    // request parameters posted with the call
    @Override
    protected Map a() {
        Map<String, String> paramV = new HashMap<>();
        paramV.put("KEY_USERKEY", activity.userKey);
        paramV.put("KEY_DEVICE", activity.deviceKey);
        paramV.put("KEY_USERNAME", activity.userName);
        return paramV;
    }
}
