/*
 * Handles the keyboard Done action on the PIN change form. When the password passes validation, it
 * copies all four inputs into the activity's fields, closes the dialog, hides the soft keyboard
 * and starts the PIN change submission.
 */
package bd.net.sysnet.myflexi;

import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PinChangeEditorListener
        implements TextView.OnEditorActionListener {

    final PinActivity activity;

    PinChangeEditorListener(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;

        if (actionId == EditorInfo.IME_ACTION_DONE) {

            // The fields are copied only after validatePass succeeds, because submitPinChange
            // reads them. On failure the method returns false, so the keyboard's default Done
            // handling still runs.
            if (activity.validatePass()) {
                activity.pin = activity.oldPinInput.getText().toString();
                activity.newPin = activity.newPinInput.getText().toString();
                activity.confirmPin = activity.confirmPinInput.getText().toString();
                activity.pass = activity.passInput.getText().toString();
                activity.dialog.cancel();
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                activity.submitPinChange();

                handled = true;
            }
        }
        return handled;
    }
}
