/*
 * Volley string request for the flexi history screen. Its form body sends the user key, the device
 * id and the activity's encryptedRequest string under KEY_DATA.
 */
package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

//***************** DataRequest ******************************

class HistoryFlexiDataRequest extends StringRequest {
    final HistoryFlexiActivity activity;

    HistoryFlexiDataRequest(HistoryFlexiActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * The fields are read from the activity when Volley builds the body, so encryptedRequest has
     * to be set before the request is sent.
     */
    @Override
    protected Map getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("KEY_USERKEY", this.activity.userKey);
        params.put("KEY_DEVICE", this.activity.deviceId);
        params.put("KEY_DATA", this.activity.encryptedRequest);

        return params;
    }
}
