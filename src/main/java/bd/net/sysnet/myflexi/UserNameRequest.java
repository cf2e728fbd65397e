/*
 * Volley string request that posts the HistoryBillActivity user key, device id and user name as
 * form parameters, with its success and error listeners supplied by the caller.
 */
package bd.net.sysnet.myflexi;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class UserNameRequest extends StringRequest {
    final HistoryBillActivity activity;
    UserNameRequest(HistoryBillActivity ah, int method, String url, Response.Listener successListener, Response.ErrorListener failedListener) {
        super(method, url, successListener, failedListener);
        activity = ah;
    }

    // request parameters posted with the call
    @Override
    protected Map getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("KEY_USERKEY", activity.userKey);
        params.put("KEY_DEVICE", activity.deviceId);
        // The fields are read when Volley builds the request body, so userName must be set on the
        // activity before the request is sent.
        params.put("KEY_USERNAME", activity.userName);
        return params;
    }
}
