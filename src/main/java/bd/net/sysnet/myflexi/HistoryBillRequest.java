package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

/**
 * Bill history request; the success and error listeners are passed straight to the base request.
 */
class HistoryBillRequest extends com.android.volley.toolbox.StringRequest {
    final HistoryBillActivity activity;

    HistoryBillRequest(HistoryBillActivity ah, int method, String url, com.android.volley.Response.Listener successListener, com.android.volley.Response.ErrorListener failedListener) {
        super(method, url, successListener, failedListener);
        activity = ah;
    }

    // request parameters posted with the call
    @Override
    protected Map getParams() {
        Map<String, String> paramV = new HashMap<>();
        paramV.put("KEY_USERKEY", activity.userKey);
        paramV.put("KEY_DEVICE", activity.deviceId);
        paramV.put("KEY_DATA", activity.encryptedRequest);
        return paramV;
    }

}
