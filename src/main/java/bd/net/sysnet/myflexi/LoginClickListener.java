/*
 * Click handler that hands every click straight to the activity's attemptLogin, with no checks of
 * its own.
 */
package bd.net.sysnet.myflexi;

import android.view.View;

class LoginClickListener implements View.OnClickListener {

    final MainActivity activity;

    LoginClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.attemptLogin();
    }
}
