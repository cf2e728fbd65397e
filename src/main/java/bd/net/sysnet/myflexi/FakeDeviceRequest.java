/*
 * Volley string request whose form body holds one field, KEY_DEVICE, set to the activity's
 * androidId; the caller supplies the method, URL and listeners.
 */
package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class FakeDeviceRequest
        extends StringRequest {

    final FakeActivity activity;

    FakeDeviceRequest(FakeActivity activity, int method, String url, Response.Listener responseListener,
            Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map getParams() {
        // Volley reads this when it builds the request body, so androidId must already be set when
        // the request is queued.
        Map params = new HashMap();
        params.put("KEY_DEVICE", activity.androidId);
        return params;
    }
}
