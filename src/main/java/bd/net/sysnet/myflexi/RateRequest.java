package bd.net.sysnet.myflexi;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * POST request for rate data; encryptedPayload must already hold the encrypted body when the library
 * builds the form.
 */
class RateRequest extends StringRequest {
    final bd.net.sysnet.myflexi.RateActivity activity;
    RateRequest(bd.net.sysnet.myflexi.RateActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }


    //passing userKey with request
    @Override
    protected java.util.Map getParams() {
        // Posting parameters to post url
        java.util.Map params = new java.util.HashMap();
        //Add user key in params
        params.put("KEY_USERKEY", activity.userKey);
        // The device id goes with the user key on every call from this screen.
        params.put("KEY_DEVICE", activity.deviceId);
        params.put("KEY_DATA", activity.encryptedPayload);
        return params;
    }
}
