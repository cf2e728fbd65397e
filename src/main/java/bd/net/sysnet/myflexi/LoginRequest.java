package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

class LoginRequest extends com.android.volley.toolbox.StringRequest {

    final MainActivity activity;

    LoginRequest(MainActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map getParams()
    {
        Map params =  new HashMap();
        params.put("KEY_DEVICE", activity.deviceId);
        params.put("KEY_DATA",activity.pin);
        return params;
    }
}
