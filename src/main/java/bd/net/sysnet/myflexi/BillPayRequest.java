package bd.net.sysnet.myflexi;

import java.util.HashMap;
import java.util.Map;

class BillPayRequest extends a.b.a.a.o {

    final NewRequestBillPayActivity activity;

    BillPayRequest(NewRequestBillPayActivity activity, int method, String url, a.b.a.x listener, a.b.a.w errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map a()
    {
        Map params =  new HashMap();

        params.put("KEY_USERKEY",activity.userKey);
        params.put("KEY_DEVICE", activity.deviceId);
        params.put("KEY_DATA",activity.requestPayload);

        return params;
    }
}
