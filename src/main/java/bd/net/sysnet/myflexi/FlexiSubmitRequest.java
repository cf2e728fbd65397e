package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the encrypted request along with user key and device id.
 */
class FlexiSubmitRequest extends a.b.a.a.o
{
    final NewRequestFlActivity activity;

    FlexiSubmitRequest(NewRequestFlActivity activity, int method, String apiUrl, a.b.a.x<String> listener, a.b.a.w errorListener)
    {
        super(method, apiUrl, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map a() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("KEY_USERKEY", activity.userKey);
        parameters.put("KEY_DEVICE", activity.deviceId);
        parameters.put("KEY_DATA", activity.encryptedRequest);
        return parameters;
    }
}
