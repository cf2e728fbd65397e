/*
 * Makes the keyboard's Done action act as a tap on NewRequestSmsActivity's submitButton.
 */
package bd.net.sysnet.myflexi;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SmsDoneEditorListener implements TextView.OnEditorActionListener
{
    final NewRequestSmsActivity activity;

    SmsDoneEditorListener(NewRequestSmsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.submitButton.performClick();
            // True consumes the Done action; other actions return false and keep their default
            // behaviour.
            return true;
        }
        return false;

    }
}
