package bd.net.sysnet.myflexi;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POST body with the user key, device id and the activity's encryptedRequest field as data.
 */
class CardDataRequest
    extends StringRequest
{
final NewRequestCardActivity activity;

CardDataRequest(NewRequestCardActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener)
{
super(method, url, listener, errorListener);
this.activity = activity;
}

@Override
protected Map getParams()
{
HashMap localHashMap = new HashMap();
localHashMap.put("KEY_USERKEY", activity.userKey);
localHashMap.put("KEY_DEVICE", activity.deviceId);
// Read at send time, so encryptedRequest must be set before queuing.
localHashMap.put("KEY_DATA", activity.encryptedRequest);
return localHashMap;
}
}
