/*
 * Watches a text field of NewRequestFlActivity. After each change it runs the validator that
 * matches the field's id, and during each change it writes the current length of the number input
 * into the number layout's hint.
 */
package bd.net.sysnet.myflexi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class MobileNumberTextWatcher implements TextWatcher
{
    final NewRequestFlActivity activity;
    private View view;

    MobileNumberTextWatcher(NewRequestFlActivity activity, View view)
    {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Ids other than input_amount and input_number skip validation.
        switch(view.getId()){
            case R.id.input_amount:
                activity.validateAmountNotEmpty();
                break;
            case R.id.input_number:
                activity.validateNumber();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // The count always comes from numberInput, whichever field this watcher is attached to;
        // for example "01711" gives a hint ending in 5.
        activity.numberLayout.setHint("Mobile Number                                  " + String.valueOf(activity.numberInput.getText().toString().length()));
    }
}
