/*
 * Text watcher that revalidates one field of MainActivity after each edit, choosing the check by
 * the watched view's id: name, password or PIN.
 */
package bd.net.sysnet.myflexi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class InputTextWatcher implements TextWatcher
{
    private View view;

    final MainActivity activity;

    InputTextWatcher(MainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
        // Dispatch is on the view given at construction, not on the Editable, so one class can
        // serve each input; any other id does nothing.
        switch(view.getId()){
            case R.id.input_name:
                activity.validateName();
                break;
            case R.id.input_password:
                activity.validatePassword();
                break;
            case R.id.et_pin:
                activity.validatePin();
                break;
            default: break;
        }
    }
}
