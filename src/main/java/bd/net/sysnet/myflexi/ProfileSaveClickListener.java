/*
 * Save button handler for the profile form. When the password passes validatePass, it copies the
 * name, mobile, email and password into the activity, closes the dialog, hides the soft keyboard
 * and calls submitProfileUpdate.
 */
package bd.net.sysnet.myflexi;

import android.view.View;
import android.view.WindowManager;

class ProfileSaveClickListener
        implements View.OnClickListener {

    final ProfileActivity activity;

    ProfileSaveClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If validation fails, nothing is copied or sent and the dialog stays open.
        if (activity.validatePass()) {

            activity.fullName = activity.fullNameInput.getText().toString();
            activity.mobile = activity.mobileInput.getText().toString();
            activity.email = activity.emailInput.getText().toString();
            activity.pass = activity.passInput.getText().toString();
            activity.dialog.cancel();
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            activity.submitProfileUpdate();

        }
    }
}
