/*
 * Volley string request for ProfileActivity that posts the user key, the device id and the
 * activity's encryptedUpdate under KEY_DATA.
 */
package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class ProfileDataRequest
        extends StringRequest {

    final ProfileActivity activity;

    ProfileDataRequest(ProfileActivity activity, int method, String url, Response.Listener responseListener,
            Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map getParams() {
        // Volley reads encryptedUpdate when it builds the body, so the update must be filled in
        // before the request is queued.
        Map params = new HashMap();
        params.put("KEY_USERKEY", activity.userKey);
        params.put("KEY_DEVICE", activity.deviceId);
        params.put("KEY_DATA", activity.encryptedUpdate);
        return params;
    }
}
