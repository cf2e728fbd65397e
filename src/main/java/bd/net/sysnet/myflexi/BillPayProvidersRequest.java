/*
 * String request for the bill-pay screen whose form parameters are the user key, the device id and
 * the activity's requestPayload.
 */
package bd.net.sysnet.myflexi;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class BillPayProvidersRequest
    extends StringRequest
{
final NewRequestBillPayActivity activity;

BillPayProvidersRequest(NewRequestBillPayActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener)
{
super(method, url, listener, errorListener);
this.activity = activity;
}

@Override
protected Map getParams()
{
// Volley reads these when it builds the body, so requestPayload must be set before the request is
// queued.
HashMap localHashMap = new HashMap();
localHashMap.put("KEY_USERKEY", activity.userKey);
localHashMap.put("KEY_DEVICE", activity.deviceId);
localHashMap.put("KEY_DATA", activity.requestPayload);
return localHashMap;
}
}
