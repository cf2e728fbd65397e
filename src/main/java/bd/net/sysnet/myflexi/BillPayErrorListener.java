package bd.net.sysnet.myflexi;

import android.widget.Toast;

class BillPayErrorListener implements com.android.volley.Response.ErrorListener {

    final NewRequestBillPayActivity activity;

    BillPayErrorListener(NewRequestBillPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
    }
}
