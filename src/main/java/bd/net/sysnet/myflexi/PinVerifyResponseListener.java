/*
 * Handles PinActivity's verify reply by decrypting it with CryptoHelper, parsing it as JSON and
 * branching on the integer success code. Code 1 shows the server's message and opens
 * SecondActivity, with the user key, in a cleared task. Code 0 only shows the message and leaves
 * the user on this screen. Codes 2 and 3, and any other value, show a toast and restart at
 * FakeActivity in a cleared task.
 */
package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;


import org.json.JSONObject;

class PinVerifyResponseListener
        implements Response.Listener {

    final PinActivity activity;

    PinVerifyResponseListener(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // A StringRequest delivers its body as a String, so this cast holds.
        String strResponse = (String) response;
        handleResponse(strResponse);
    }

    public void handleResponse(String response) {
        // The dialog is dismissed first, so it closes on every path, including when an exception
        // is thrown.
        activity.progressDialog.dismiss();
        try {
            CryptoHelper ch = new CryptoHelper();
            String jsonResponse = new String(ch.decrypt(response));
            JSONObject object = new JSONObject(jsonResponse);
            int success = object.getInt("success");
            if (success == 1) {
                // Even on success, the server's text is read from the error key and shown
                // unchanged.
                String error = object.getString("error");
                Toast.makeText(activity.getApplicationContext(), error, Toast.LENGTH_LONG).show();

                Intent myIntent = new Intent(activity, SecondActivity.class);
                myIntent.putExtra("KEY_userKey", activity.userKey);
                // CLEAR_TASK with NEW_TASK drops PinActivity and everything below it, so back
                // cannot return here.
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(myIntent);
            } else if (success == 0) {
                String error = object.getString("error");
                Toast.makeText(activity.getApplicationContext(), error, Toast.LENGTH_LONG).show();
            } else if (success == 2) {
                Toast.makeText(activity.getApplicationContext(),
                        " Time Out. ",
                        Toast.LENGTH_LONG).show();
                Intent myIntent = new Intent(activity, FakeActivity.class);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(myIntent);
            } else if (success == 3) {
                Toast.makeText(activity.getApplicationContext(),
                        " Ops! Your IP was blocked! ",
                        Toast.LENGTH_LONG).show();
                Intent myIntent = new Intent(activity, FakeActivity.class);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(myIntent);
            } else {
                // Any code outside 0 to 3, for example 5, is handled the same way as 2.
                Toast.makeText(activity.getApplicationContext(),
                        " Time Out. ",
                        Toast.LENGTH_LONG).show();
                Intent myIntent = new Intent(activity, FakeActivity.class);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(myIntent);
            }
        } catch (Exception e) {
            // A failure to decrypt or parse, or a missing success or error key, is shown as the
            // exception's text.
            activity.progressDialog.dismiss();
            Toast.makeText(activity.getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
