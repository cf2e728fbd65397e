package bd.net.sysnet.myflexi;

import android.widget.Toast;

import a.b.a.ac;
import a.b.a.w;

class LogoutErrorListener implements w {

    final SecondActivity activity;

    LogoutErrorListener(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ac error) {

        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(),error.toString(), Toast.LENGTH_LONG).show();

    }
}
