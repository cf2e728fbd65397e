/*
 * Submits the login once the PIN passes FakeActivity.validatePin. It stores the PIN, closes the
 * PIN dialog, hides the keyboard, encrypts the username, saved password and PIN into a hex string
 * on the activity and then calls sendLoginRequest.
 */
package bd.net.sysnet.myflexi;

import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

class FakePinClickListener implements View.OnClickListener {

    final FakeActivity activity;

    FakePinClickListener(FakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.validatePin()) {

            activity.pin = activity.pinEditText.getText().toString();

            activity.pinDialog.cancel();

            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            Map<String, String> userRequest = new HashMap<String, String>();
            userRequest.put("KEY_USERNAME", activity.loginName);
            userRequest.put("KEY_PASSWORD", activity.savedPassword);
            userRequest.put("KEY_USERPIN", activity.pin);

            try {

                CryptoHelper cryptoHelper = new CryptoHelper();
                // The payload is HashMap.toString, e.g. {KEY_USERPIN=1234, ...} in map order,
                // encrypted and then hex-encoded; sendLoginRequest is still called after a failure
                // toast.
                activity.encryptedRequest = CryptoHelper.bytesToHex(cryptoHelper.encrypt(userRequest.toString()));

            }catch (Exception e){

                Toast.makeText(activity.getApplicationContext(),e.toString(), Toast.LENGTH_LONG).show();
            }

            activity.sendLoginRequest();
        }

    }
}
