package bd.net.sysnet.myflexi;

import android.widget.Toast;

import a.b.a.ac;
import a.b.a.w;

/**
 * Network-error path for the PIN submit request. It closes the progress dialog and shows the error
 * text.
 */
class PinVerifyErrorListener
        implements w {

    final PinActivity activity;

    PinVerifyErrorListener(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ac error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
    }
}
