package bd.net.sysnet.myflexi;

/**
 * POST request for the profile; the form body is built from activity fields at send time.
 */
class ProfileRequest extends a.b.a.a.o {
    final bd.net.sysnet.myflexi.ProfileActivity activity;
    ProfileRequest(bd.net.sysnet.myflexi.ProfileActivity activity, int method, String url, a.b.a.x listener, a.b.a.w errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }


    @Override
    protected java.util.Map a() {
        java.util.Map params = new java.util.HashMap();
        params.put("KEY_USERKEY", activity.userKey);
        params.put("KEY_DEVICE", activity.deviceId);
        params.put("KEY_DATA", activity.encryptedPayload);
        return params;
    }
}
