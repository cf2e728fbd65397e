package bd.net.sysnet.myflexi;

import android.widget.Toast;

import a.b.a.ac;
import a.b.a.w;

/**
 * Shows the network error from the session request and closes the progress dialog.
 */
class PasswordSessionErrorListener implements w {
    final PasswordActivity activity;

    PasswordSessionErrorListener(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ac error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();

    }
}
