package bd.net.sysnet.myflexi;

import android.widget.Toast;

import a.b.a.ac;
import a.b.a.w;

/**
 * Shows the network error from the SMS submit and closes the progress dialog; the user stays on
 * the form.
 */
class SmsSubmitErrorListener implements w {
    final NewRequestSmsActivity activity;
    SmsSubmitErrorListener(NewRequestSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ac error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();

    }
}
