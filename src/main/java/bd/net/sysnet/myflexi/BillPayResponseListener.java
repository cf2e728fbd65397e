/*
 * Handles the server's answer to a bill payment. The String body goes through
 * CryptoHelper.decrypt, the bytes are read as JSON, and the integer success field picks the
 * outcome: 1 shows the server's message and returns to SecondActivity with the userKey, 0 shows
 * the message and stays, and 2, 3 or any other value shows a toast and restarts at FakeActivity in
 * a cleared task. Any exception, from decryption, parsing or a missing field, ends in a toast of
 * that exception.
 */
package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

class BillPayResponseListener implements Response.Listener {

    final NewRequestBillPayActivity activity;

    BillPayResponseListener(NewRequestBillPayActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(Object response) {

        String billPayResponse = (String) response;
        handleResponse(billPayResponse);
    }

    public void handleResponse(String response) {
        // Dismissed first so every outcome, including an exception, leaves no spinner on screen.
        activity.progressDialog.dismiss();

        try {

            CryptoHelper cypto = new CryptoHelper();
            byte[] data = cypto.decrypt(response);
            // new String(data) decodes with the platform default charset.
            String responseString = new String(data);

            JSONObject reponseJSON = new JSONObject(responseString);

            int success = reponseJSON.getInt("success");

            Intent i;

            if (success==1) {

                // Even on success the server's text is read from the error key; a missing key
                // throws JSONException and lands in the catch block before any navigation.
                String error = reponseJSON.getString("error");

                Toast.makeText(activity.getApplicationContext(), error, Toast.LENGTH_LONG).show();

                i = new Intent(activity, SecondActivity.class);
                i.putExtra("KEY_userKey", activity.userKey);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(i);
            } else {

                if (success == 0) {
                    String error = reponseJSON.getString("error");
                    Toast.makeText(activity.getApplicationContext(), error, Toast.LENGTH_LONG).show();
                } else if (success == 2) {
                    Toast.makeText(activity.getApplicationContext(), " Time Out. ", Toast.LENGTH_LONG).show();
                    i = new Intent(activity, FakeActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(i);
                } else if (success == 3) {
                    Toast.makeText(activity.getApplicationContext(), " Ops! Your IP was blocked! ", Toast.LENGTH_LONG).show();
                    i = new Intent(activity, FakeActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(i);
                } else {
                    // Unknown codes, for example 5 or -1, are treated like 2: a time-out toast and
                    // a restart at FakeActivity.
                    Toast.makeText(activity.getApplicationContext(), " Time Out. ", Toast.LENGTH_LONG).show();
                    i = new Intent(activity, FakeActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(i);
                }
            }
        } catch (Exception e) {
            activity.progressDialog.dismiss();
            Toast.makeText(activity.getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
