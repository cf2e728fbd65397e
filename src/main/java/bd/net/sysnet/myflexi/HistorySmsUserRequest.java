package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

import a.b.a.w;
import a.b.a.x;
import a.b.a.a.o;

//***************** HistorySmsUserRequest ******************************

class HistorySmsUserRequest extends o {
    final HistorySMSActivity activity;

    HistorySmsUserRequest(HistorySMSActivity activity, int method, String url, x listener, w errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Holds user key, device id and user name. Values are read from the activity each time this
     * runs.
     */
    @Override
    protected Map a() {
        Map<String, String> params = new HashMap<>();

        params.put("KEY_USERKEY", this.activity.userKey);
        params.put("KEY_DEVICE", this.activity.deviceId);
        params.put("KEY_USERNAME", this.activity.userName);

        return params;
    }
}
