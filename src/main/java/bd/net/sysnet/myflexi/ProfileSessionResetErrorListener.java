package bd.net.sysnet.myflexi;

import android.widget.Toast;

import a.b.a.ac;
import a.b.a.w;

/**
 * Network-error path for the session reset. It only closes the dialog and shows the error;
 * preferences are not cleared.
 */
class ProfileSessionResetErrorListener
        implements w {

    final ProfileActivity activity;

    ProfileSessionResetErrorListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ac error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
    }
}
