/*
 * Card-screen string request whose form parameters are the user key, the device id and the
 * selected operatorId.
 */
package bd.net.sysnet.myflexi;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class CardRequest
    extends StringRequest
{
final NewRequestCardActivity activity;

CardRequest(NewRequestCardActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener)
{
super(method, url, listener, errorListener);
this.activity = activity;
}

@Override
protected Map getParams()
{
// Volley reads these when it builds the body, so operatorId must be set before the request is
// queued.
HashMap localHashMap = new HashMap();
localHashMap.put("KEY_USERKEY", activity.userKey);
localHashMap.put("KEY_DEVICE", activity.deviceId);
localHashMap.put("KEY_OPERATOR", activity.operatorId);
return localHashMap;
}
}
