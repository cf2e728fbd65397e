/*
 * Volley string request for login that sends just two form parameters, deviceId and the hex
 * encryptedRequest, both read from MainActivity when Volley asks for the body.
 */
package bd.net.sysnet.myflexi;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class LoginRequest extends StringRequest {

    final MainActivity activity;

    LoginRequest(MainActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map getParams()
    {
        Map params =  new HashMap();
        params.put("KEY_DEVICE", activity.deviceId);
        // LoginButtonListener and LoginEditorActionListener fill encryptedRequest just before they
        // call login.
        params.put("KEY_DATA",activity.encryptedRequest);
        return params;
    }
}
