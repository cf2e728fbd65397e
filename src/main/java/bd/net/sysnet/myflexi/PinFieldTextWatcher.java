/*
 * Re-runs validation for one field after each edit. The id of the view the watcher was built with
 * selects which PinActivity validator to call, so each instance serves a single input.
 */
package bd.net.sysnet.myflexi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PinFieldTextWatcher
        implements TextWatcher {

    final PinActivity activity;

    /**
     * The watched input. Its id picks the validator, and an id that matches no case does nothing.
     */
    private View view;

    PinFieldTextWatcher(PinActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void afterTextChanged(Editable s) {

        switch (view.getId()) {

            case R.id.input_old_pin:
                activity.validateOldPin();
                break;
            case R.id.input_new_pin:
                activity.validateNewPin();
                break;
            case R.id.input_con_pin:
                activity.validateConfirmPin();
                break;
            case R.id.et_pass:
                activity.validatePass();
                break;
        }

    }

    /**
     * Only afterTextChanged does any work; these two callbacks are required by the interface and
     * are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
    }

}
