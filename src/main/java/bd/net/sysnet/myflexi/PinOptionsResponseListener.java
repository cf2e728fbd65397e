/*
 * Handles the reply to the PIN options request. It decrypts the body with CryptoHelper, parses the
 * result as JSON and branches on the integer success code. Code 1 stores the options value as the
 * minimum PIN length, and code 0 shows the server's error text. Codes 2 and 3, and any other
 * value, show a toast and restart at FakeActivity in a cleared task.
 */
package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;


import org.json.JSONObject;

class PinOptionsResponseListener
        implements Response.Listener {

    final PinActivity activity;

    PinOptionsResponseListener(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // For a StringRequest, Volley delivers the body as a String, so this cast holds.
        String strResponse = (String) response;
        handleResponse(strResponse);
    }

    public void handleResponse(String response) {
        // The dialog is dismissed before any parsing, so it closes whatever the outcome, even when
        // an exception is thrown.
        activity.progressDialog.dismiss();
        try {
            CryptoHelper ch = new CryptoHelper();
            String jsonResponse = new String(ch.decrypt(response));

            JSONObject object = new JSONObject(jsonResponse);
            int success = object.getInt("success");

            if (success == 1) {
                // Only this branch changes minPinLength; every other code leaves the earlier value
                // in place.
                activity.minPinLength = object.getInt("options");

            } else if (success == 0) {
                String error = object.getString("error");
                Toast.makeText(activity.getApplicationContext(), error, Toast.LENGTH_LONG).show();


            } else if (success == 2) {
                Toast.makeText(activity.getApplicationContext(),
                        " Time Out. ",
                        Toast.LENGTH_LONG).show();

                Intent myIntent = new Intent(activity, FakeActivity.class);
                // NEW_TASK combined with CLEAR_TASK removes every activity in the current task, so
                // back cannot return to the PIN screen.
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
                Toast.makeText(activity.getApplicationContext(),
                        " Time Out. ",
                        Toast.LENGTH_LONG).show();

                Intent myIntent = new Intent(activity, FakeActivity.class);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(myIntent);

            }

        } catch (Exception e) {
            // Any failure to decrypt or parse, or a missing key (for example a reply with no
            // success field), lands here and is shown as the exception text.
            activity.progressDialog.dismiss();
            Toast.makeText(activity.getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
