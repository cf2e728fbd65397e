package bd.net.sysnet.myflexi;

import android.view.View;
import android.view.WindowManager;

class PinSubmitClickListener implements View.OnClickListener {
    final PinActivity activity;

    PinSubmitClickListener(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only a valid password lets it copy the old, new and confirm PINs and the password into
        // the activity, cancel the dialog, hide the soft keyboard and finally call
        // submitPinChange; otherwise nothing happens.
        if (activity.validatePass()) {
            activity.pin = activity.oldPinInput.getText().toString();
            activity.newPin = activity.newPinInput.getText().toString();
            activity.confirmPin = activity.confirmPinInput.getText().toString();
            activity.pass = activity.passInput.getText().toString();
            activity.dialog.cancel();
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            activity.submitPinChange();
        }

    }
}
