/*
 * Volley string request whose form body carries NewRequestFlActivity's user key, device id and
 * userName.
 */
package bd.net.sysnet.myflexi;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class UsernameRequest extends StringRequest
{
    final NewRequestFlActivity activity;

    UsernameRequest(NewRequestFlActivity activity, int method, String apiUrl, Response.Listener<String> listener, Response.ErrorListener errorListener)
    {
        super(method, apiUrl, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map getParams() {
        // Values are read from the activity when Volley builds the body, so userName must be set
        // before the request is sent.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("KEY_USERKEY", activity.userKey);
        parameters.put("KEY_DEVICE", activity.deviceId);
        parameters.put("KEY_USERNAME", activity.userName);
        return parameters;
    }
}
