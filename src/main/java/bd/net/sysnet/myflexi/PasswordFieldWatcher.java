package bd.net.sysnet.myflexi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PasswordFieldWatcher implements TextWatcher {
    final PasswordActivity activity;
    private View view;


    PasswordFieldWatcher(PasswordActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An id outside the four listed fields matches no case, and then the watcher does nothing.
        switch (view.getId()) {
            case R.id.input_old_pass:
                activity.validateOldPassword();
                break;
            case R.id.input_new_pass:
                activity.validateNewPassword();
                break;
            case R.id.input_con_pass:
                activity.validateConfirmPassword();
                break;
            case R.id.et_pin:
                activity.validatePin();
                break;
        }
    }
}
