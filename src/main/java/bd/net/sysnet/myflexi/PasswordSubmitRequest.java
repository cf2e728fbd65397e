package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class PasswordSubmitRequest extends StringRequest {
    final PasswordActivity activity;

    PasswordSubmitRequest(PasswordActivity activity, int requestMethod, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(requestMethod, url, listener, errorListener);
        this.activity = activity;
    }


    // request parameters
    @Override
    protected Map getParams() {

        // Values are read from the activity when getParams runs, so encryptedRequest must be set
        // before the request is queued.
        Map map = new HashMap();
        map.put("KEY_USERKEY", activity.userKey);
        map.put("KEY_DEVICE", activity.deviceId);
        map.put("KEY_DATA", activity.encryptedRequest);


        return map;
    }
}
