package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;


class SmsResponseListener implements Response.Listener {
    final NewRequestSmsActivity activity;
    SmsResponseListener(NewRequestSmsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        // The dialog is dismissed first, so every branch, including the exception path, leaves it
        // closed.
        activity.progressDialog.dismiss();

        try {
            CryptoHelper crypto = new CryptoHelper();
            String decryptedResponse = new String(crypto.decrypt(response));
            JSONObject jObj;
            jObj = new JSONObject(decryptedResponse);
            int success = jObj.getInt("success");
            // On success, a new NewRequestSmsActivity carrying the same userKey, serviceId and
            // serviceName replaces this screen, which is then finished so Back does not return to
            // the submitted form.
            if (success == 1) {
                String data = jObj.getString("error");
                Toast.makeText(activity.getApplicationContext(), data, Toast.LENGTH_LONG).show();
                Intent i = new Intent(activity, NewRequestSmsActivity.class);
                i.putExtra("KEY_userKey", activity.userKey);
                i.putExtra("KEY_serviceId", activity.serviceId);
                i.putExtra("KEY_serviceName", activity.serviceName);
                activity.startActivity(i);
                activity.finish();
            } else if (success == 0) {
                String data = jObj.getString("error");
                Toast.makeText(activity.getApplicationContext(), data, Toast.LENGTH_LONG).show();

            } else if (success == 2) {
                Toast.makeText(activity.getApplicationContext(), " Time Out. ", Toast.LENGTH_LONG).show();
                Intent i2 = new Intent(activity, FakeActivity.class);
                i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(i2);
            } else if (success == 3) {
                Toast.makeText(activity.getApplicationContext(), " Ops! Your IP was blocked! ", Toast.LENGTH_LONG).show();
                Intent i2 = new Intent(activity, FakeActivity.class);
                i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(i2);
            } else {
                Toast.makeText(activity.getApplicationContext(), " Time Out. ", Toast.LENGTH_LONG).show();
                Intent i3 = new Intent(activity, FakeActivity.class);
                i3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(i3);
            }
        } catch (Exception e) {
            activity.progressDialog.dismiss();
            String data = e.toString();
            Toast.makeText(activity.getApplicationContext(), data, Toast.LENGTH_LONG).show();

        }
    }
}
