package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class SmsSubmitRequest extends StringRequest {
    final NewRequestSmsActivity activity;
    SmsSubmitRequest(NewRequestSmsActivity activity, int requestMethod, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(requestMethod, url, listener, errorListener);
        this.activity = activity;
    }


    // request parameters
    @Override
    protected Map getParams() {

        // encryptedRequest is read when getParams runs, so it must hold the encrypted data before
        // the request is queued.
        Map map = new HashMap();
        map.put("KEY_USERKEY", activity.userKey);
        map.put("KEY_DEVICE", activity.deviceId);
        map.put("KEY_DATA", activity.encryptedRequest);


        return map;
    }
}
