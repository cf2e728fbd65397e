/*
 * On click, opens SecondActivity with the user key as KEY_userKey in a new task that clears the
 * current one. As a result, ProfileActivity and everything below it are gone from back navigation.
 */
package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.view.View;

class ProfileOpenSecondListener
        implements View.OnClickListener {

    final ProfileActivity activity;

    ProfileOpenSecondListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent myIntent = new Intent(activity, SecondActivity.class);
        myIntent.putExtra("KEY_userKey", activity.userKey);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(myIntent);
    }
}
