/*
 * Volley string request used by the SMS history activity. It sends a form with the user key,
 * device id and user name, taken from the activity.
 */
package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

//***************** HistorySmsUserRequest ******************************

class HistorySmsUserRequest extends StringRequest {
    final HistorySMSActivity activity;

    HistorySmsUserRequest(HistorySMSActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Volley calls this when it builds the body, so the values are whatever the activity's fields
     * hold at send time, not at construction.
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
