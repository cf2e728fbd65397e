package bd.net.sysnet.myflexi;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the soft keyboard for the PIN field as an implicit request.
 */
class PasswordShowKeyboardRunnable implements Runnable {
    final PasswordFocusListener parent;

    PasswordShowKeyboardRunnable(PasswordFocusListener passwordFocusListener) {
        this.parent = passwordFocusListener;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) parent.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // pinInput is read when the runnable runs, not when it is built, so the field must exist
        // by then.
        imm.showSoftInput(parent.activity.pinInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
