/*
 * Takes the profile screen's network reply, decrypts it with CryptoHelper, parses it as JSON and
 * branches on its integer success field. Code 1 fills the activity's name, mobile and email fields
 * and their inputs. Code 0 shows the server's error text. Codes 2 and 3, and any other value, show
 * a toast and restart at FakeActivity on a fresh task. Volley calls onResponse, which casts the
 * reply to String and passes it on.
 */
package bd.net.sysnet.myflexi;

import com.android.volley.Response;

class ProfileFetchCallback implements Response.Listener {
    final bd.net.sysnet.myflexi.ProfileActivity activity;

    ProfileFetchCallback(bd.net.sysnet.myflexi.ProfileActivity activity) {
        this.activity = activity;
    }

    public void handleProfileResponse(String response) {
        // The spinner is closed before any parsing, so it goes away on every path, including the
        // catch.
        activity.progressDialog.dismiss();
        try {
            bd.net.sysnet.myflexi.CryptoHelper crypto = new bd.net.sysnet.myflexi.CryptoHelper();
            // new String(bytes) uses the platform's default charset. A reply that fails to decrypt
            // or is not valid JSON goes straight to the catch.
            String decrypted = new String(crypto.decrypt(response));
            org.json.JSONObject json = new org.json.JSONObject(decrypted);
            int success = json.getInt("success");
            if (success == 1) {
                // getString throws on a missing key. A reply lacking "mobile" sets fullName, then
                // jumps to the catch with none of the inputs updated.
                activity.fullName = json.getString("fullname");
                activity.mobile = json.getString("mobile");
                activity.email = json.getString("email");
                activity.fullNameInput.setText(activity.fullName);
                activity.mobileInput.setText(activity.mobile);
                activity.emailInput.setText(activity.email);
            } else if (success == 0) {
                String errorMsg = json.getString("error");
                android.widget.Toast.makeText(activity.getApplicationContext(), errorMsg, android.widget.Toast.LENGTH_LONG).show();
            } else if (success == 2) {
                android.widget.Toast.makeText(activity.getApplicationContext(), " Time Out. ", android.widget.Toast.LENGTH_LONG).show();
                android.content.Intent intent = new android.content.Intent(activity, bd.net.sysnet.myflexi.FakeActivity.class);
                // NEW_TASK together with CLEAR_TASK removes the current task, so Back cannot
                // return to the profile screen.
                intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            } else if (success == 3) {
                android.widget.Toast.makeText(activity.getApplicationContext(), " Ops! Your IP was blocked! ", android.widget.Toast.LENGTH_LONG).show();
                android.content.Intent intent = new android.content.Intent(activity, bd.net.sysnet.myflexi.FakeActivity.class);
                intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            } else {
                // Any code other than 0 to 3, such as 5, is treated like a time-out.
                android.widget.Toast.makeText(activity.getApplicationContext(), " Time Out. ", android.widget.Toast.LENGTH_LONG).show();
                android.content.Intent intent = new android.content.Intent(activity, bd.net.sysnet.myflexi.FakeActivity.class);
                intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            // The dialog was already dismissed above, so this second dismiss has no further
            // effect. The toast shows the exception's own text.
            activity.progressDialog.dismiss();
            android.widget.Toast.makeText(activity.getApplicationContext(), e.toString(), android.widget.Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Object response) {
        handleProfileResponse((String) response);
    }
}
