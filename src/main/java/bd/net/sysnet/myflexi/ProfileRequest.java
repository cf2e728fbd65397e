package bd.net.sysnet.myflexi;

/**
 * POST request for the profile; the form body is built from activity fields at send time.
 */
class ProfileRequest extends com.android.volley.toolbox.StringRequest {
    final bd.net.sysnet.myflexi.ProfileActivity activity;
    ProfileRequest(bd.net.sysnet.myflexi.ProfileActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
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
