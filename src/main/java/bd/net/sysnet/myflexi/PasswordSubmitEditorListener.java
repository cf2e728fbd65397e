package bd.net.sysnet.myflexi;

import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PasswordSubmitEditorListener implements TextView.OnEditorActionListener {
    final PasswordActivity activity;

    PasswordSubmitEditorListener(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Because of the && order, validatePin runs only for Done; if the PIN fails validation the
        // method returns false and the action is not consumed.
        if (actionId == EditorInfo.IME_ACTION_DONE && activity.validatePin()) {
            activity.oldPass = activity.oldPassInput.getText().toString();
            activity.newPass = activity.newPassInput.getText().toString();
            activity.conPass = activity.conPassInput.getText().toString();
            activity.pin = activity.pinInput.getText().toString();
            activity.pinDialog.cancel();
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            activity.sendPasswordChange();
            handled = true;
        }
        return handled;

    }
}
