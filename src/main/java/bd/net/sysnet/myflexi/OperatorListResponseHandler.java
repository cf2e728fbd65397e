/*
 * Fills the operator spinner of NewRequestCardActivity from an encrypted server reply. The body is
 * decrypted with CryptoHelper and parsed as JSON, and its "success" value picks the branch. A
 * value of 1 builds operatorIds and operatorTitles from "opList", puts a placeholder at index 0 of
 * both and binds the titles to operatorSpinner. A value of 0 shows the server's "error" text, and
 * 2, 3 and other values show a toast and restart at FakeActivity in a cleared task.
 * OperatorSpinnerListener then maps spinner positions back to operatorIds, and decryption or JSON
 * failures are shown in a toast from the catch block.
 */
package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.volley.Response;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class OperatorListResponseHandler implements Response.Listener<String>
{
    final NewRequestCardActivity activity;

    OperatorListResponseHandler(NewRequestCardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(String message)
    {
        // Closed before parsing, so the dialog goes away on every outcome.
        activity.progressDialog.dismiss();

        try
        {
            CryptoHelper cryptoHelper = new CryptoHelper();
            String serverMessage = new String(cryptoHelper.decrypt(message));
            JSONObject mainObject = new JSONObject(serverMessage);

            // A missing or non-numeric "success" throws and ends in the catch block.
            int success = mainObject.getInt("success");

            if (success == 1) {
                // An empty "opList" still yields a spinner with the placeholder row alone.
                JSONArray extraInfo = mainObject.getJSONArray("opList");
                // operatorIds holds ids and operatorTitles holds display titles;
                // both arrays share indexes.
                activity.operatorIds = new String[extraInfo.length()];
                activity.operatorTitles = new String[extraInfo.length()];

                for (int tt = 0; tt < extraInfo.length(); tt++) {
                    JSONObject explrObject = extraInfo.getJSONObject(tt);
                    activity.operatorIds[tt] = explrObject.getString("id");
                    activity.operatorTitles[tt] = explrObject.getString("title");
                }

                // Prepend a placeholder entry so no operator is selected initially
                List<String> list = new LinkedList<String>(Arrays.asList(activity.operatorIds));
                // The id "0" lets OperatorSpinnerListener's greater-than-zero test skip the
                // placeholder; for example, operators with ids "5" and "7" become ["0","5","7"]
                // beside ["- Select Operator -", title of 5, title of 7].
                list.add(0, "0");
                activity.operatorIds = list.toArray(new String[list.size()]);

                list = new LinkedList<String>(Arrays.asList(activity.operatorTitles));
                // Both arrays must get one prepended entry each, or every later position would
                // pair a title with the wrong id.
                list.add(0, "- Select Operator -");
                activity.operatorTitles = list.toArray(new String[list.size()]);

                // The adapter shows operatorTitles, so spinner positions index straight into
                // operatorIds in OperatorSpinnerListener.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, activity.operatorTitles);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                activity.operatorSpinner.setAdapter(adapter);
            } else if (success == 0) {
                String error = mainObject.getString("error");
                Toast.makeText(activity.getApplicationContext(), error, Toast.LENGTH_LONG).show();
            } else if (success == 2) {
                Toast.makeText(activity.getApplicationContext(), " Time Out. ", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(activity, FakeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Clearing the task removes this screen from the back stack, so the user cannot
                // return to it with Back.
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
