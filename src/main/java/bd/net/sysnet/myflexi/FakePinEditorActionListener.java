/*
 * Reacts only to the Done action, and only after the activity's validatePin check passes. It does
 * all its work by reading and writing fields on the FakeActivity it was given. Those fields are
 * the login name, saved password, PIN input, PIN dialog and encryptedRequest. The steps run in a
 * fixed order: store the PIN, close the dialog, encrypt, then call sendLoginRequest.
 */
package bd.net.sysnet.myflexi;

import android.view.inputmethod.EditorInfo;

/**
 * Done-key handler for the PIN dialog. Builds the login credentials, encrypts them into encryptedRequest,
 * then sends the login.
 */
class FakePinEditorActionListener implements android.widget.TextView.OnEditorActionListener {
    final bd.net.sysnet.myflexi.FakeActivity activity;

    FakePinEditorActionListener(bd.net.sysnet.myflexi.FakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(android.widget.TextView v, int actionId, android.view.KeyEvent event) {
        boolean handled = false;
        // Any other action, or a null-free Next/Go, returns false so the system's default handling
        // of the key still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // A PIN that fails the check writes nothing and returns false, so the dialog stays
            // open for another try.
            if (activity.validatePin()) {
                // The PIN goes in payload under KEY_USERPIN and is kept on the activity as
                // pin.
                activity.pin = activity.pinEditText.getText().toString();
                activity.pinDialog.cancel();
                // The encrypted plaintext is the map's toString form, such as {KEY_USERNAME=a,
                // KEY_PASSWORD=b, KEY_USERPIN=c}. HashMap fixes no key order in that text.
                java.util.Map payload = new java.util.HashMap();
                payload.put("KEY_USERNAME", activity.loginName);
                payload.put("KEY_PASSWORD", activity.savedPassword);
                payload.put("KEY_USERPIN", activity.pin);
                try {
                    bd.net.sysnet.myflexi.CryptoHelper crypto = new bd.net.sysnet.myflexi.CryptoHelper();
                    String encrypted = bd.net.sysnet.myflexi.CryptoHelper.bytesToHex(crypto.encrypt(payload.toString()));
                    activity.encryptedRequest = encrypted;
                } catch (Exception e) {
                    // If encryption throws, encryptedRequest keeps whatever it held before, and
                    // sendLoginRequest below is still called.
                    android.widget.Toast.makeText(activity.getApplicationContext(), e.toString(), android.widget.Toast.LENGTH_LONG).show();
                }
                activity.sendLoginRequest();
                handled = true;
            }
        }
        return handled;
    }
}
