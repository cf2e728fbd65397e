/*
 * Volley string request for NewRequestCardActivity whose form body carries only the user key and
 * device id, with no encrypted payload.
 */
package bd.net.sysnet.myflexi;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class OperatorListRequest extends StringRequest
{
    final NewRequestCardActivity activity;

    OperatorListRequest(NewRequestCardActivity activity, int method, String apiUrl, Response.Listener<String> listener, Response.ErrorListener errorListener)
    {
        super(method, apiUrl, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map getParams() {
        // Both values are read when Volley builds the body, so they must be set on the activity
        // before the request is sent.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("KEY_USERKEY", activity.userKey);
        parameters.put("KEY_DEVICE", activity.deviceId);
        return parameters;
    }
}
