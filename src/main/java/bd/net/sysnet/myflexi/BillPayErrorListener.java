package bd.net.sysnet.myflexi;

import android.widget.Toast;

class BillPayErrorListener implements a.b.a.w {

    final NewRequestBillPayActivity activity;

    BillPayErrorListener(NewRequestBillPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a.b.a.ac error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
    }
}
