package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

import a.b.a.w;
import a.b.a.x;
import a.b.a.a.o;

/**
 * POST form for a password change; encryptedRequest has to be built before the request is queued.
 */
class PasswordSubmitRequest extends o {
    final PasswordActivity activity;

    PasswordSubmitRequest(PasswordActivity activity, int requestMethod, String url, x listener, w errorListener) {
        super(requestMethod, url, listener, errorListener);
        this.activity = activity;
    }


    // request parameters
    @Override
    protected Map a() {

        Map map = new HashMap();
        map.put("KEY_USERKEY", activity.userKey);
        map.put("KEY_DEVICE", activity.deviceId);
        map.put("KEY_DATA", activity.encryptedRequest);


        return map;
    }
}
