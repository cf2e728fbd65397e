package bd.net.sysnet.myflexi;

import android.widget.Toast;

// Hides the progress dialog and shows the request error.
class BillHistoryErrorListener implements a.b.a.w {
    final HistoryBillActivity activity;
    /**
     * Fields are read from the activity only when the callback runs.
     */
    BillHistoryErrorListener(HistoryBillActivity ah) {
        activity = ah;
    }
    @Override
    public void a(a.b.a.ac error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
    }
}
