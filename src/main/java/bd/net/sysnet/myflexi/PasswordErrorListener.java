package bd.net.sysnet.myflexi;

import android.widget.Toast;

import a.b.a.ac;
import a.b.a.w;

/**
 * Shows the network error from the password submit and closes the progress dialog.
 */
class PasswordErrorListener implements w {
    final PasswordActivity activity;

    PasswordErrorListener(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ac error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();

    }
}
