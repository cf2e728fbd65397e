package bd.net.sysnet.myflexi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SmsFieldWatcher implements TextWatcher {
    final NewRequestSmsActivity activity;
    private View view;


    SmsFieldWatcher(NewRequestSmsActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    // shows the current length in the field's hint
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (view.getId()) {
            case R.id.input_sender_number:
                activity.senderNumberLayout.setHint("Mobile Number                                  " + String.valueOf(activity.senderNumberInput.getText().toString().length()));
                break;
            case R.id.input_sms:
                // The hint shows a fixed 320 limit followed by the typed length, for example
                // "320/12" after 12 characters; the length is read from the field's text, not from
                // the callback arguments.
                activity.smsLayout.setHint("Message                                             320/" + String.valueOf(activity.smsInput.getText().toString().length()));

                break;

        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (view.getId()) {
            case R.id.input_sender_name:
                activity.validateSenderName();
                break;
            case R.id.input_sender_number:
                activity.validateSenderNumber();
                break;
            case R.id.input_sms:
                activity.validateSmsText();
                break;

        }
    }
}
