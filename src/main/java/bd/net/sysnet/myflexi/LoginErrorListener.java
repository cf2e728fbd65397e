package bd.net.sysnet.myflexi;

import android.widget.Toast;

class LoginErrorListener implements a.b.a.w {

    final MainActivity activity;

    LoginErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a.b.a.ac error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
    }
}
