/*
 * Maps the keyboard Done action to a click on the activity's change button, so the same click
 * handler runs. Other actions return false and keep the default handling.
 */
package bd.net.sysnet.myflexi;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PinSubmitEditorListener
        implements TextView.OnEditorActionListener {

    final PinActivity activity;

    PinSubmitEditorListener(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;

        if (actionId == EditorInfo.IME_ACTION_DONE) {

            activity.changeButton.performClick();
            handled = true;
        }
        return handled;
    }
}
