package bd.net.sysnet.myflexi;

import android.view.View;
import android.view.WindowManager;

class PasswordSubmitClickListener implements View.OnClickListener {
    final PasswordActivity activity;

    PasswordSubmitClickListener(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only when the PIN is valid does it copy the old, new and confirm passwords and the PIN
        // into the activity's fields, close the dialog and hide the keyboard, and then call
        // sendPasswordChange last; otherwise the click does nothing.
        if (activity.validatePin()) {
            activity.oldPass = activity.oldPassInput.getText().toString();
            activity.newPass = activity.newPassInput.getText().toString();
            activity.conPass = activity.conPassInput.getText().toString();
            activity.pin = activity.pinInput.getText().toString();
            activity.pinDialog.cancel();
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            activity.sendPasswordChange();
        }

    }
}
