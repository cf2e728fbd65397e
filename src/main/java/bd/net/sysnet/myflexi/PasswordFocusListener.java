package bd.net.sysnet.myflexi;

import android.view.View;

/**
 * Each focus change posts a request to show the keyboard for the PIN field.
 */
class PasswordFocusListener implements View.OnFocusChangeListener {
    final PasswordActivity activity;

    PasswordFocusListener(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Posting lets the view finish taking focus before the keyboard is asked for.
        activity.pinInput.post(new PasswordShowKeyboardRunnable(this));
    }
}
