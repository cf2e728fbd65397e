package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

/**
 * POST body for a bill pay request: user key, device id and the prepared payload.
 */
class BillPayRequest2
    extends com.android.volley.toolbox.StringRequest
{
final NewRequestBillPayActivity activity;

BillPayRequest2(NewRequestBillPayActivity paramNewRequestBillPayActivity, int paramInt, String paramString, com.android.volley.Response.Listener paramResponseListener, com.android.volley.Response.ErrorListener paramErrorListener)
{
super(paramInt, paramString, paramResponseListener, paramErrorListener);
this.activity = paramNewRequestBillPayActivity;
}

@Override
protected Map getParams()
{
// Values are read at send time, so requestPayload must be set before the request is queued.
HashMap localHashMap = new HashMap();
localHashMap.put("KEY_USERKEY", activity.userKey);
localHashMap.put("KEY_DEVICE", activity.deviceId);
localHashMap.put("KEY_DATA", activity.requestPayload);
return localHashMap;
}
}
