/*
 * Volley string request that posts the user key, the device id and a fixed option name, pin_len,
 * to ask the server for one option value.
 */
package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class PinOptionsRequest
        extends StringRequest {

    final PinActivity activity;

    PinOptionsRequest(PinActivity activity, int method, String url, Response.Listener responseListener,
            Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map getParams() {
        // Volley reads userKey and deviceId when it builds the body, so both must be set before
        // the request is queued.
        Map params = new HashMap();
        params.put("KEY_USERKEY", activity.userKey);
        params.put("KEY_DEVICE", activity.deviceId);
        params.put("KEY_OPTION", "pin_len");
        return params;
    }
}
