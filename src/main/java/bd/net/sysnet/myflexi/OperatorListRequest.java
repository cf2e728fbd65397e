package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the user key and device id to fetch operators.
 */
class OperatorListRequest extends com.android.volley.toolbox.StringRequest
{
    final NewRequestCardActivity activity;

    OperatorListRequest(NewRequestCardActivity activity, int method, String apiUrl, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener)
    {
        super(method, apiUrl, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map getParams() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("KEY_USERKEY", activity.userKey);
        parameters.put("KEY_DEVICE", activity.deviceId);
        return parameters;
    }
}
