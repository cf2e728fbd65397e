package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the Android id and, under KEY_DATA, the user key.
 */
class DeviceDataRequest extends com.android.volley.toolbox.StringRequest
{
    final FakeActivity activity;

    DeviceDataRequest(FakeActivity activity, int method, String apiUrl, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener)
    {
        super(method, apiUrl, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map getParams() {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("KEY_DEVICE", activity.androidId);
        parameters.put("KEY_DATA", activity.userKey);
        return parameters;
    }
}
