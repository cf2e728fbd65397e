package bd.net.sysnet.myflexi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Revalidates the PIN field of the saved-login PIN dialog after each edit.
 */
class PinTextWatcher implements TextWatcher {

    final FakeActivity activity;

    private View view;

    PinTextWatcher(FakeActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Validation runs after each change so it sees the new text. Any view other than et_pin is
        // ignored.
        switch (view.getId()) {
            case R.id.et_pin:
                activity.validatePin();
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
