package bd.net.sysnet.myflexi;

import android.widget.Toast;

import a.b.a.ac;
import a.b.a.w;

class HistoryFlexiFailureListener implements w {
    final HistoryFlexiActivity activity;

    HistoryFlexiFailureListener(HistoryFlexiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ac requestError) {
        // Same handling as the error listener: close the progress dialog, then toast the error
        // text.
        this.activity.progressDialog.dismiss();
        Toast.makeText(this.activity.getApplicationContext(), requestError.toString(), Toast.LENGTH_LONG).show();
    }
}
