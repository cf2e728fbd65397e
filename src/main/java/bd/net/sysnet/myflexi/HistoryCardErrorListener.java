package bd.net.sysnet.myflexi;

import android.widget.Toast;

import a.b.a.ac;
import a.b.a.w;

//***************** Request Error Listenner ****************************

class HistoryCardErrorListener implements w {
    final HistoryCardActivity activity;

    HistoryCardErrorListener(HistoryCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ac requestError) {
        // Dismiss the progress dialog before showing the error text so it does not stay on screen.
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), requestError.toString(), Toast.LENGTH_LONG).show();

    }
}
