package bd.net.sysnet.myflexi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Revalidates the password field of the profile update dialog after each edit.
 */
class ProfilePassTextWatcher implements TextWatcher {

    final ProfileActivity activity;

    private View view;

    ProfilePassTextWatcher(ProfileActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This fires once the edit is applied, so validatePass checks the current password text.
        // Watchers on other views do nothing here.
        switch (view.getId()) {
            case R.id.et_pass:
                activity.validatePass();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
