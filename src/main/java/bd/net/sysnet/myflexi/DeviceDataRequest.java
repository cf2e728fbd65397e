package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the Android id and, under KEY_DATA, the user key.
 */
class DeviceDataRequest extends a.b.a.a.o
{
    final FakeActivity activity;

    DeviceDataRequest(FakeActivity activity, int method, String apiUrl, a.b.a.x<String> listener, a.b.a.w errorListener)
    {
        super(method, apiUrl, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map a() {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("KEY_DEVICE", activity.androidId);
        parameters.put("KEY_DATA", activity.userKey);
        return parameters;
    }
}
