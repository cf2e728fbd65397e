package bd.net.sysnet.myflexi;

import android.widget.Toast;

class BillErrorListener implements a.b.a.w {

    final NewRequestBillPayActivity activity;

    BillErrorListener(NewRequestBillPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a.b.a.ac error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
    }
}
