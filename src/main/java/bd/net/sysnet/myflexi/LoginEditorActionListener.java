/*
 * Keyboard-side twin of the PIN dialog's login button: when the Done action arrives and
 * validatePin passes, it stores the PIN, closes the dialog, hides the keyboard, encrypts username,
 * password and PIN as hex into encryptedRequest and calls login if online.
 */
package bd.net.sysnet.myflexi;

import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

class LoginEditorActionListener implements TextView.OnEditorActionListener {

    final MainActivity activity;

    LoginEditorActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // validatePin runs only for the Done action, since && short-circuits; other actions skip
        // validation entirely.
        if (actionId == EditorInfo.IME_ACTION_DONE && activity.validatePin())
        {
            activity.pin = activity.pinInput.getText().toString();
            activity.pinDialog.cancel();
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            Map mapData = new HashMap();
            mapData.put("KEY_USERNAME", activity.username);
            mapData.put("KEY_PASSWORD", activity.password);
            mapData.put("KEY_USERPIN", activity.pin);
            try {
                CryptoHelper cypto = new CryptoHelper();
                byte[] encData = cypto.encrypt(mapData.toString());
                activity.encryptedRequest = CryptoHelper.bytesToHex(encData);
            } catch ( Exception e) {
                Toast.makeText(activity.getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
            }
            if (activity.isOnline) {
                activity.login();
            }else {
                Toast.makeText(activity.getApplicationContext(), "No Internet Connection.", Toast.LENGTH_LONG).show();
            }
        }
        // Returns false on every path, even after a login, so the framework still applies its own
        // handling of the action.
        return false;
    }
}
