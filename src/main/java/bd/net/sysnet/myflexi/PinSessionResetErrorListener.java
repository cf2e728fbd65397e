package bd.net.sysnet.myflexi;

import android.widget.Toast;

import a.b.a.ac;
import a.b.a.w;

/**
 * Network-error path for the session reset. It closes the dialog and shows the error; the stored
 * preferences stay as they are.
 */
class PinSessionResetErrorListener
        implements w {

    final PinActivity activity;

    PinSessionResetErrorListener(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ac error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
    }
}
