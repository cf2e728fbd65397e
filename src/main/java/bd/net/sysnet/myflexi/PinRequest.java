package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

import a.b.a.w;
import a.b.a.x;
import a.b.a.a.o;

/**
 * POST parameters for the PIN submit. The encrypted payload has to be set on the activity before
 * the request is queued.
 */
class PinRequest
        extends o {

    final PinActivity activity;

    PinRequest(PinActivity activity, int method, String url, x responseListener,
            w errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map a() {
        Map params = new HashMap();
        params.put("KEY_USERKEY", activity.userKey);
        params.put("KEY_DEVICE", activity.deviceId);
        params.put("KEY_DATA", activity.encryptedPayload);
        return params;
    }
}
