/*
 * Volley string request that posts the HistoryBillActivity user key, device id and encrypted
 * payload as form parameters, with its success and error listeners supplied by the caller.
 */
package bd.net.sysnet.myflexi;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class HistoryBillRequest extends StringRequest {
    final HistoryBillActivity activity;

    HistoryBillRequest(HistoryBillActivity ah, int method, String url, Response.Listener successListener, Response.ErrorListener failedListener) {
        super(method, url, successListener, failedListener);
        activity = ah;
    }

    // request parameters posted with the call
    @Override
    protected Map getParams() {
        Map<String, String> params = new HashMap<>();
        // Values are read from the activity when Volley builds the body, so userKey, deviceId and
        // encryptedRequest must be set before the request is sent.
        params.put("KEY_USERKEY", activity.userKey);
        params.put("KEY_DEVICE", activity.deviceId);
        params.put("KEY_DATA", activity.encryptedRequest);
        return params;
    }

}
