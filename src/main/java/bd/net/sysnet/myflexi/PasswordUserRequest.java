package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class PasswordUserRequest extends StringRequest {
    final PasswordActivity activity;

    PasswordUserRequest(PasswordActivity activity, int requestMethod, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(requestMethod, url, listener, errorListener);
        this.activity = activity;
    }


    // request parameters
    @Override
    protected Map getParams() {
        // The fields are read when Volley builds the body, not at construction, so later changes
        // to them are picked up.
        Map map = new HashMap();
        map.put("KEY_USERKEY", activity.userKey);
        map.put("KEY_DEVICE", activity.deviceId);
        map.put("KEY_USERNAME", activity.userName);

        return map;
    }
}
