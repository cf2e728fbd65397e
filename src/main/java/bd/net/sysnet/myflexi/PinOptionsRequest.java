package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

import a.b.a.w;
import a.b.a.x;
import a.b.a.a.o;

/**
 * Asks the server for the "pin_len" option for this user and device.
 */
class PinOptionsRequest
        extends o {

    final PinActivity activity;

    PinOptionsRequest(PinActivity activity, int method, String url, x responseListener,
            w errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map a() {
        Map params = new HashMap();
        params.put("KEY_USERKEY", activity.userKey);
        params.put("KEY_DEVICE", activity.deviceId);
        params.put("KEY_OPTION", "pin_len");
        return params;
    }
}
