/*
 * Lets the keyboard's Done action stand in for a tap on the given button, by calling performClick
 * on it.
 */
package bd.net.sysnet.myflexi;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

class DoneButtonEditorListener implements TextView.OnEditorActionListener
{
    final NewRequestFlActivity activity;
    final Button button;

    DoneButtonEditorListener(NewRequestFlActivity activity, Button button)
    {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            button.performClick();
            // Returning true marks the action as consumed; for any other action, false lets the
            // editor's default handling run.
            return true;
        }
        return false;

    }
}
