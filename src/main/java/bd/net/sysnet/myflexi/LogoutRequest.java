package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

import a.b.a.a.o;
import a.b.a.w;
import a.b.a.x;

class LogoutRequest extends o {

    final SecondActivity activity;

    LogoutRequest(SecondActivity activity, int method, String url, x listener, w errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    // Form parameters sent with the request.
    @Override
    protected Map a() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("KEY_USERKEY", activity.userKey);
        params.put("KEY_DEVICE", activity.deviceId);
        params.put("KEY_USERNAME", activity.userName);

        return params;
    }
}
