/*
 * Logout POST for the rate screen. Its form carries the user key, device id and user name, read
 * from the activity when Volley builds the body.
 */
package bd.net.sysnet.myflexi;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class RateLogoutRequest extends StringRequest {
    final bd.net.sysnet.myflexi.RateActivity activity;
    RateLogoutRequest(bd.net.sysnet.myflexi.RateActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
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
        // Unlike ProfileRequest, there is no KEY_DATA entry. All three values go as plain form
        // fields, with no encrypted payload.
        params.put("KEY_DEVICE", activity.deviceId);
        params.put("KEY_USERNAME", activity.userName);
        return params;
    }
}
