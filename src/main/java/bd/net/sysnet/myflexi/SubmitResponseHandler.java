/*
 * Handles the reply to a request submitted from NewRequestFlActivity. The body is decrypted with
 * CryptoHelper and parsed as JSON, and "success" selects what follows. On 1 the server's "error"
 * text is shown briefly, and a new NewRequestFlActivity opens for the same user and service while
 * the current one finishes. On 0 the error text is shown and the form is kept, and 2, 3 or other
 * values show a toast and start FakeActivity in a cleared task. Parsing failures end in a toast
 * from the catch block.
 */
package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

class SubmitResponseHandler implements Response.Listener<String>
{
    final NewRequestFlActivity activity;

    SubmitResponseHandler(NewRequestFlActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(String message)
    {
        activity.progressDialog.dismiss();

        try
        {
            CryptoHelper cryptoHelper = new CryptoHelper();
            String serverMessage = new String(cryptoHelper.decrypt(message));
            JSONObject mainObject = new JSONObject(serverMessage);
            int success = mainObject.getInt("success");

            if (success == 1) {
                // The success branch also reads the "error" field, so a reply with success 1 but
                // no "error" key throws and reaches the catch block.
                String error = mainObject.getString("error");
                Toast.makeText(activity.getApplicationContext(), error, Toast.LENGTH_SHORT).show();

                // Relaunching with the same three extras starts a new form for the same user and
                // service, and finish removes the submitted one.
                Intent intent = new Intent(activity, NewRequestFlActivity.class);
                intent.putExtra("KEY_userKey", activity.userKey);
                intent.putExtra("KEY_serviceId", activity.serviceId);
                intent.putExtra("KEY_serviceName", activity.serviceName);
                activity.startActivity(intent);
                activity.finish();

            } else if (success == 0) {
                String error = mainObject.getString("error");
                // The activity stays open here, so the entered values remain for another attempt.
                Toast.makeText(activity.getApplicationContext(), error, Toast.LENGTH_LONG).show();
            } else if (success == 2) {
                Toast.makeText(activity.getApplicationContext(), " Time Out. ", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(activity, FakeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            } else if (success == 3) {
                Toast.makeText(activity.getApplicationContext(), " Ops! Your IP was blocked! ", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(activity, FakeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity.getApplicationContext(), " Time Out. ", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(activity, FakeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            activity.progressDialog.dismiss();
            Toast.makeText(activity.getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
