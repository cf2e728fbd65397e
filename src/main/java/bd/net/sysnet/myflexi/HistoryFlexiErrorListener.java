package bd.net.sysnet.myflexi;

import android.widget.Toast;

import a.b.a.ac;
import a.b.a.w;

//*****************  Error Listener *************************************
class HistoryFlexiErrorListener implements w {
    final HistoryFlexiActivity activity;

    HistoryFlexiErrorListener(HistoryFlexiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ac requestError) {

        // Close the progress dialog, then show the error's toString text as a long toast.
        this.activity.progressDialog.dismiss();
        Toast.makeText(this.activity.getApplicationContext(), requestError.toString(), Toast.LENGTH_LONG).show();
    }
}
