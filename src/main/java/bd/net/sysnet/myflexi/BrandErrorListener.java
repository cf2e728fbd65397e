/*
 * Handles a failed network request for FakeActivity: it closes the progress dialog, deletes the
 * saved "KEY_url" entry from the "MyPref" preferences and tells the user with a long toast.
 */
package bd.net.sysnet.myflexi;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BrandErrorListener implements Response.ErrorListener {
    final FakeActivity activity;

    BrandErrorListener(FakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        SharedPreferences Pref = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Pref.edit();
        // Only this key is removed, so other stored preferences stay as they were.
        editor.remove("KEY_url");
        editor.commit();
        Toast.makeText(activity, "URL not found.", Toast.LENGTH_LONG).show();

    }
}
