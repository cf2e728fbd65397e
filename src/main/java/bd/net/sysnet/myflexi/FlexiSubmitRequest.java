/*
 * Volley string request whose form body carries NewRequestFlActivity's user key, device id and
 * encrypted payload.
 */
package bd.net.sysnet.myflexi;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class FlexiSubmitRequest extends StringRequest
{
    final NewRequestFlActivity activity;

    FlexiSubmitRequest(NewRequestFlActivity activity, int method, String apiUrl, Response.Listener<String> listener, Response.ErrorListener errorListener)
    {
        super(method, apiUrl, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map getParams() {
        // The fields are read from the activity when Volley builds the body, so encryptedRequest
        // must be filled before the request is sent.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("KEY_USERKEY", activity.userKey);
        parameters.put("KEY_DEVICE", activity.deviceId);
        parameters.put("KEY_DATA", activity.encryptedRequest);
        return parameters;
    }
}
