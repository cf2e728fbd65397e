/*
 * Turns an encrypted server reply into the rows of NewRequestCardActivity's amount spinner. The
 * body is decrypted with CryptoHelper and parsed as JSON, and its integer "success" field picks
 * the branch. A value of 1 fills amountIds and amountLabels from the "amount" array and binds the
 * labels to amountSpinner. A value of 0 shows the server's "error" text, and 2, 3 or any other
 * value shows a toast and starts FakeActivity in a cleared task. AmountSpinnerListener later reads
 * amountIds at the same positions the spinner shows, and any decryption or JSON failure ends in a
 * toast from the catch block.
 */
package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class AmountListResponseHandler implements Response.Listener<String>
{
    final NewRequestCardActivity activity;

    AmountListResponseHandler(NewRequestCardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(String message)
    {
        // The dialog is closed before parsing, so it goes away on every outcome, including a parse
        // failure.
        activity.progressDialog.dismiss();

        try
        {
            CryptoHelper cryptoHelper = new CryptoHelper();
            String serverMessage = new String(cryptoHelper.decrypt(message));
            JSONObject mainObject = new JSONObject(serverMessage);

            // getInt throws when "success" is missing or not numeric, which sends control to the
            // catch block.
            int success = mainObject.getInt("success");

            if (success == 1)
            {
                // An empty "amount" array gives zero-length arrays and a spinner with no rows.
                JSONArray extraInfo = mainObject.getJSONArray("amount");
                // amountIds holds ids and amountLabels holds displayed amounts; both arrays
                // share indexes.
                activity.amountIds = new String[extraInfo.length()];
                activity.amountLabels = new String[extraInfo.length()];

                for(int tt = 0; tt < extraInfo.length(); tt++)
                {
                    JSONObject explrObject = extraInfo.getJSONObject(tt);
                    activity.amountIds[tt] = explrObject.getString("id");
                    activity.amountLabels[tt] = explrObject.getString("amount");
                }

                // Row i of the spinner shows amountLabels[i], whose id is amountIds[i]; for
                // example, entries {id "3", amount "50"} and {id "4", amount "100"} show "50" and
                // "100".
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, activity.amountLabels);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                activity.amountSpinner.setAdapter(adapter);
            }
            else if (success == 0)
            {
                String error = mainObject.getString("error");
                Toast.makeText(activity.getApplicationContext(), error, Toast.LENGTH_LONG).show();
            }
            else if (success == 2)
            {
                Toast.makeText(activity.getApplicationContext(), " Time Out. ", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(activity, FakeActivity.class);
                // NEW_TASK with CLEAR_TASK removes every activity in the current task, so Back
                // cannot return to this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }
            else if (success == 3)
            {
                Toast.makeText(activity.getApplicationContext(), " Ops! Your IP was blocked! ", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(activity, FakeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }
            else
            {
                Toast.makeText(activity.getApplicationContext(), " Time Out. ", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(activity, FakeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }
        }
        catch (Exception e)
        {
            activity.progressDialog.dismiss();
            Toast.makeText(activity.getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
