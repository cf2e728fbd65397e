/*
 * Volley string request whose form body carries SecondActivity's user key, device id and user
 * name. These values are read from the activity when Volley asks for the parameters, not when the
 * request is built.
 */
package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class BalanceRequest extends StringRequest {

    final SecondActivity activity;

    BalanceRequest(SecondActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    // Form parameters sent with the request.
    @Override
    protected Map getParams() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("KEY_USERKEY", activity.userKey);
        params.put("KEY_DEVICE", activity.deviceId);
        params.put("KEY_USERNAME", activity.userName);

        return params;
    }
}
