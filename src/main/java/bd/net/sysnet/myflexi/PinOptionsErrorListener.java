package bd.net.sysnet.myflexi;

import android.widget.Toast;

import a.b.a.ac;
import a.b.a.w;

/**
 * Network-error path for the PIN length request. minPinLength stays unchanged.
 */
class PinOptionsErrorListener
        implements w {

    final PinActivity activity;

    PinOptionsErrorListener(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ac error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
    }
}
