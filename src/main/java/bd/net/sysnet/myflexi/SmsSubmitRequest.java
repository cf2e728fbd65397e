package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

import a.b.a.w;
import a.b.a.x;
import a.b.a.a.o;

/**
 * POST form for an SMS submit; encryptedRequest must be set before the request is queued, since
 * the map is read when it is sent.
 */
class SmsSubmitRequest extends o {
    final NewRequestSmsActivity activity;
    SmsSubmitRequest(NewRequestSmsActivity activity, int requestMethod, String url, x listener, w errorListener) {
        super(requestMethod, url, listener, errorListener);
        this.activity = activity;
    }


    // request parameters
    @Override
    protected Map a() {

        Map map = new HashMap();
        map.put("KEY_USERKEY", activity.userKey);
        map.put("KEY_DEVICE", activity.deviceId);
        map.put("KEY_DATA", activity.encryptedRequest);


        return map;
    }
}
