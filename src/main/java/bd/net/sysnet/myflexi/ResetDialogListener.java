/*
 * Dialog button handler that resets FakeActivity's saved state. It hides the keyboard, clears the
 * MyPref preferences but keeps the base URL, empties the local service and rate tables and
 * restarts FakeActivity in a cleared task.
 */
package bd.net.sysnet.myflexi;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.WindowManager;

class ResetDialogListener implements DialogInterface.OnClickListener {

    final FakeActivity activity;

    ResetDialogListener(FakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick( DialogInterface dialog, int which) {

        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        SharedPreferences pref = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear().commit();
        // Putting KEY_url back after the clear keeps the server address, so the restarted
        // FakeActivity can still reach the server.
        editor.putString("KEY_url", activity.baseUrl).commit();

        activity.databaseHelper.clearServices();
        activity.databaseHelper.clearRates();

        Intent resetIntent = new Intent(activity, FakeActivity.class);
        resetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(resetIntent);

    }
}
