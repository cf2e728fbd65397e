package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends user key, device id and the entered user name.
 */
class UsernameRequest extends com.android.volley.toolbox.StringRequest
{
    final NewRequestFlActivity activity;

    UsernameRequest(NewRequestFlActivity activity, int method, String apiUrl, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener)
    {
        super(method, apiUrl, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map getParams() {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("KEY_USERKEY", activity.userKey);
        parameters.put("KEY_DEVICE", activity.deviceId);
        parameters.put("KEY_USERNAME", activity.userName);
        return parameters;
    }
}
