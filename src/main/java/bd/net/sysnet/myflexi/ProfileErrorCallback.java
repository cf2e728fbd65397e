package bd.net.sysnet.myflexi;

/**
 * Network-failure callback for the profile fetch: closes the spinner and shows the library error
 * text.
 */
class ProfileErrorCallback implements a.b.a.w {
    final bd.net.sysnet.myflexi.ProfileActivity activity;

    ProfileErrorCallback(bd.net.sysnet.myflexi.ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a.b.a.ac error) {
        activity.progressDialog.dismiss();
        android.widget.Toast.makeText(activity.getApplicationContext(), error.toString(), android.widget.Toast.LENGTH_LONG).show();
    }
}
