/*
 * Volley string request for the profile screen. Its form body is built when Volley calls
 * getParams, from the activity's userKey, deviceId and encryptedPayload as they are at that
 * moment, not at construction.
 */
package bd.net.sysnet.myflexi;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class ProfileRequest extends StringRequest {
    final bd.net.sysnet.myflexi.ProfileActivity activity;
    ProfileRequest(bd.net.sysnet.myflexi.ProfileActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }


    @Override
    protected java.util.Map getParams() {
        java.util.Map params = new java.util.HashMap();
        params.put("KEY_USERKEY", activity.userKey);
        params.put("KEY_DEVICE", activity.deviceId);
        params.put("KEY_DATA", activity.encryptedPayload);
        return params;
    }
}
