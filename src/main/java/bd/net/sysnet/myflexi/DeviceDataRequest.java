/*
 * A Volley string request for FakeActivity whose form parameters are taken from the activity when
 * Volley asks for them, not when the request is built.
 */
package bd.net.sysnet.myflexi;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class DeviceDataRequest extends StringRequest
{
    final FakeActivity activity;

    DeviceDataRequest(FakeActivity activity, int method, String apiUrl, Response.Listener<String> listener, Response.ErrorListener errorListener)
    {
        super(method, apiUrl, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map getParams() {
        // Both values are read at send time, so androidId and encryptedRequest must be set on the
        // activity before the request is sent.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("KEY_DEVICE", activity.androidId);
        parameters.put("KEY_DATA", activity.encryptedRequest);
        return parameters;
    }
}
