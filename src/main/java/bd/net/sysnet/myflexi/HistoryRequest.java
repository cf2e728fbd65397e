package bd.net.sysnet.myflexi;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * History request whose params carry user key, device id and the encrypted data from the
 * activity.
 */
class HistoryRequest extends StringRequest {

    final HistoryCardActivity activity;
    HistoryRequest(HistoryCardActivity activity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener){
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map getParams() {
        Map params = new HashMap();
        params.put("KEY_USERKEY",activity.userKey);
        params.put("KEY_DEVICE",activity.deviceId);
        // Read when the params are built, so encryptedRequest must be set before the request is queued.
        params.put("KEY_DATA",activity.encryptedRequest);

        return params;
    }
}
