package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

class BillPayRequest extends com.android.volley.toolbox.StringRequest {

    final NewRequestBillPayActivity activity;

    BillPayRequest(NewRequestBillPayActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map getParams()
    {
        Map params =  new HashMap();

        params.put("KEY_USERKEY",activity.userKey);
        params.put("KEY_DEVICE", activity.deviceId);
        params.put("KEY_DATA",activity.requestPayload);

        return params;
    }
}
