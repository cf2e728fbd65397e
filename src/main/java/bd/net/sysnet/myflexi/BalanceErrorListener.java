package bd.net.sysnet.myflexi;

import android.widget.Toast;

import a.b.a.ac;
import a.b.a.w;

class BalanceErrorListener implements w {

    final SecondActivity activity;

    BalanceErrorListener(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ac error) {

        activity.progressDialog.dismiss();
        Toast.makeText(activity,error.toString(), Toast.LENGTH_LONG).show();

    }
}
