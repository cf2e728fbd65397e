package bd.net.sysnet.myflexi;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    final PasswordActivity activity;

    PasswordEditorActionListener(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.changeButton.performClick();
            handled = true;
        }
        // Returning true only for Done tells the framework the action was consumed, and other
        // actions keep their default handling.
        return handled;

    }
}
