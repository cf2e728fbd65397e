package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

import a.b.a.w;
import a.b.a.x;
import a.b.a.a.o;

/**
 * Identifies the device to the server by androidId alone.
 */
class FakeDeviceRequest
        extends o {

    final FakeActivity activity;

    FakeDeviceRequest(FakeActivity activity, int method, String url, x responseListener,
            w errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map a() {
        Map params = new HashMap();
        params.put("KEY_DEVICE", activity.androidId);
        return params;
    }
}
