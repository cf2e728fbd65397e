/*
 * Turns the keyboard Done action into a click on the activity's submit button, so saving goes
 * through the same handler. Other actions return false and keep the default handling.
 */
package bd.net.sysnet.myflexi;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ProfileSubmitEditorListener
        implements TextView.OnEditorActionListener {

    final ProfileActivity activity;

    ProfileSubmitEditorListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.submitButton.performClick();
            handled = true;
        }
        return handled;
    }
}
