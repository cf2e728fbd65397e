package bd.net.sysnet.myflexi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;


class PasswordResponseListener implements Response.Listener {
    final PasswordActivity activity;

    PasswordResponseListener(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // A response that is not a String would throw ClassCastException here, outside the try
        // block below.
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        activity.progressDialog.dismiss();

        try {
            CryptoHelper crypto = new CryptoHelper();
            String decryptedResponse = new String(crypto.decrypt(response));
            JSONObject jObj;
            jObj = new JSONObject(decryptedResponse);
            int success = jObj.getInt("success");
            // Code 1 shows the server's "error" text, opens FakeActivity in a fresh task, then
            // wipes every "MyPref" entry and writes back only "KEY_url" from baseUrl, so the
            // server address survives the logout.
            if (success == 1) {
                String data = jObj.getString("error");
                Toast.makeText(activity.getApplicationContext(), data, Toast.LENGTH_LONG).show();
                Intent i = new Intent(activity, FakeActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(i);
                SharedPreferences Pref = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = Pref.edit();
                // Both steps share one editor: the first commit applies the clear, and the second
                // stores the url.
                editor.clear().commit();
                editor.putString("KEY_url", activity.baseUrl).commit();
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
