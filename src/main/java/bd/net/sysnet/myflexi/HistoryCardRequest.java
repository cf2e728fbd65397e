/*
 * Volley string request for the card history screen. Its form body carries the activity's user
 * key, device id and user name.
 */
package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

//***************** HistoryCardRequest ******************************

class HistoryCardRequest extends StringRequest {
    final HistoryCardActivity activity;

    HistoryCardRequest(HistoryCardActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Volley calls this while building the body, so the values are read from the activity when the
     * request is sent, not when it is constructed.
     */
    @Override
    protected Map getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("KEY_USERKEY", this.activity.userKey);
        params.put("KEY_DEVICE", this.activity.deviceId);
        params.put("KEY_USERNAME", this.activity.userName);

        return params;
    }
}
