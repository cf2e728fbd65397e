/*
 * Card-screen string request that posts the user key, the device id and the activity's userName as
 * form parameters.
 */
package bd.net.sysnet.myflexi;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class CardUserRequest
    extends StringRequest
{
final NewRequestCardActivity activity;

CardUserRequest(NewRequestCardActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener)
{
super(method, url, listener, errorListener);
this.activity = activity;
}

@Override
protected Map getParams()
{
// Volley calls getParams when it builds the body, so userName is read at send time, not at
// construction.
HashMap localHashMap = new HashMap();
localHashMap.put("KEY_USERKEY", activity.userKey);
localHashMap.put("KEY_DEVICE", activity.deviceId);
localHashMap.put("KEY_USERNAME", activity.userName);
return localHashMap;
}
}
