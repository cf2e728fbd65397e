package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

import a.b.a.w;
import a.b.a.x;
import a.b.a.a.o;

/**
 * Parameters for the username lookup. userName must already be set on the activity before the
 * request is queued.
 */
class ProfileUsernameRequest
        extends o {

    final ProfileActivity activity;

    ProfileUsernameRequest(ProfileActivity activity, int method, String url, x responseListener,
            w errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map a() {
        Map params = new HashMap();
        params.put("KEY_USERKEY", activity.userKey);
        params.put("KEY_DEVICE", activity.deviceId);
        params.put("KEY_USERNAME", activity.userName);
        return params;
    }
}
