package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

import a.b.a.w;
import a.b.a.x;
import a.b.a.a.o;

/**
 * Form for the session request, sending the user key, device id and user name.
 */
class PasswordUserRequest extends o {
    final PasswordActivity activity;

    PasswordUserRequest(PasswordActivity activity, int requestMethod, String url, x listener, w errorListener) {
        super(requestMethod, url, listener, errorListener);
        this.activity = activity;
    }


    // request parameters
    @Override
    protected Map a() {
        Map map = new HashMap();
        map.put("KEY_USERKEY", activity.userKey);
        map.put("KEY_DEVICE", activity.deviceId);
        map.put("KEY_USERNAME", activity.userName);

        return map;
    }
}
