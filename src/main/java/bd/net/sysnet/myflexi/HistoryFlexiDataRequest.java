package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

import a.b.a.w;
import a.b.a.x;
import a.b.a.a.o;

//***************** DataRequest ******************************

class HistoryFlexiDataRequest extends o {
    final HistoryFlexiActivity activity;

    HistoryFlexiDataRequest(HistoryFlexiActivity activity, int method, String url, x listener, w errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * The map carries encryptedRequest under KEY_DATA in place of the user name. Values are read
     * from the activity on each call.
     */
    @Override
    protected Map a() {
        Map<String, String> params = new HashMap<>();

        params.put("KEY_USERKEY", this.activity.userKey);
        params.put("KEY_DEVICE", this.activity.deviceId);
        params.put("KEY_DATA", this.activity.encryptedRequest);

        return params;
    }
}
