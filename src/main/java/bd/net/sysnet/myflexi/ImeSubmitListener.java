/*
 * Editor action handler that treats the keyboard's Done action as a tap on loginButton; it returns
 * true only for Done, marking the action consumed, and false otherwise so default handling
 * continues.
 */
package bd.net.sysnet.myflexi;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ImeSubmitListener implements TextView.OnEditorActionListener {

    final MainActivity activity;

    ImeSubmitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent e) {
        boolean shoudHideKeyboard = false;
        if (actionId == EditorInfo.IME_ACTION_DONE ) {
            activity.loginButton.performClick();
            shoudHideKeyboard = true;
        }
        return shoudHideKeyboard;
    }
}
