package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the user key and device id to fetch operators.
 */
class OperatorListRequest extends a.b.a.a.o
{
    final NewRequestCardActivity activity;

    OperatorListRequest(NewRequestCardActivity activity, int method, String apiUrl, a.b.a.x<String> listener, a.b.a.w errorListener)
    {
        super(method, apiUrl, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map a() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("KEY_USERKEY", activity.userKey);
        parameters.put("KEY_DEVICE", activity.deviceId);
        return parameters;
    }
}
