package bd.net.sysnet.myflexi;

import android.widget.Toast;

import a.b.a.ac;
import a.b.a.w;

/**
 * Network-error path for the profile update. It closes the dialog and shows the error.
 */
class ProfileVerifyErrorListener
        implements w {

    final ProfileActivity activity;

    ProfileVerifyErrorListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ac error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
    }
}
