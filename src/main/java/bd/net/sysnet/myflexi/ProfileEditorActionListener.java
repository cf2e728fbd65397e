/*
 * Handles the Done action in the profile form. Once validatePass accepts the input, it copies the
 * four inputs into the activity's fields. It then closes the dialog, hides the keyboard and calls
 * submitProfileUpdate.
 */
package bd.net.sysnet.myflexi;

import android.view.inputmethod.EditorInfo;

class ProfileEditorActionListener implements android.widget.TextView.OnEditorActionListener {
    final bd.net.sysnet.myflexi.ProfileActivity activity;

    ProfileEditorActionListener(bd.net.sysnet.myflexi.ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(android.widget.TextView v, int actionId, android.view.KeyEvent event) {
        boolean valid = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The fields are filled before submitProfileUpdate runs. A failed check returns false
            // and leaves both the fields and the open dialog as they were.
            if (activity.validatePass()) {
                activity.fullName = activity.fullNameInput.getText().toString();
                activity.mobile = activity.mobileInput.getText().toString();
                activity.email = activity.emailInput.getText().toString();
                activity.pass = activity.passInput.getText().toString();
                activity.dialog.cancel();
                activity.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                activity.submitProfileUpdate();
                valid = true;
            }
        }
        return valid;
    }
}
