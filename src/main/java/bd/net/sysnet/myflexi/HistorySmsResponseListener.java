/*
 * Handles the SMS history reply: the body is decrypted with CryptoHelper, parsed as JSON, and its
 * success code picks the outcome. On code 1 the history array is copied into ten parallel arrays
 * on HistorySMSActivity, indexed by row. The RecyclerView, SmsHistoryAdapter and row-click
 * listener are then set up, and that listener reads the same arrays by position. Code 0 shows the
 * server's error text, and every other code toasts and restarts the task at FakeActivity. An
 * exception anywhere in the process ends in a toast of the exception.
 */
package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;


//*********** HistorySmsResponseListener *****************************

class HistorySmsResponseListener implements Response.Listener {
    final HistorySMSActivity activity;

    HistorySmsResponseListener(HistorySMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        // Volley hands the body over as Object, and the cast relies on the StringRequest
        // delivering a String.
        handleResponse((String) result);
    }

    public void handleResponse(String response) {

        // The dialog is dismissed first so the spinner goes away on every reply, whichever branch
        // follows.
        this.activity.progressDialog.dismiss();
        try {

            // decrypt
            CryptoHelper cryptoHelper = new CryptoHelper();
            // A body that cannot be decrypted or parsed throws here and ends in the catch at the
            // bottom.
            String decryptedResponse = new String(cryptoHelper.decrypt(response));

            JSONObject jsonParser = new JSONObject(decryptedResponse);
            // A missing or non-numeric success key throws JSONException, which the same catch
            // handles.
            final int success = (int) jsonParser.getInt("success");

            if (success == 1) { // true

                JSONArray j = jsonParser.getJSONArray("history");

                // Each array gets the reply's row count, so index i describes one SMS across all
                // ten arrays. An empty history yields zero-length arrays.
                this.activity.historyIds = new String[j.length()];
                this.activity.historyNumbers = new String[j.length()];
                this.activity.historyNames = new String[j.length()];
                this.activity.historyMessages = new String[j.length()];
                this.activity.historyCosts = new String[j.length()];
                this.activity.historyBalances = new String[j.length()];
                this.activity.historyDates = new String[j.length()];
                this.activity.historyTimes = new String[j.length()];
                this.activity.historyIps = new String[j.length()];
                this.activity.historyStatuses = new int[j.length()];

                // A row missing any of these keys throws, which stops the fill partway and skips
                // the list setup.
                for (int i = 0; i < j.length(); i++) {

                    final JSONObject jsonObject = j.getJSONObject(i);

                    this.activity.historyIds[i] = jsonObject.getString("id");
                    // sender_id goes into historyNames and send_time into historyDates. The row
                    // dialog reads them under those names.
                    this.activity.historyNames[i] = jsonObject.getString("sender_id");
                    this.activity.historyNumbers[i] = jsonObject.getString("receiver");
                    this.activity.historyMessages[i] = jsonObject.getString("sms");
                    // status is stored as an int because the row dialog compares it with the codes
                    // 0 to 4.
                    this.activity.historyStatuses[i] = jsonObject.getInt("status");
                    this.activity.historyDates[i] = jsonObject.getString("send_time");
                    this.activity.historyCosts[i] = jsonObject.getString("cost");
                    this.activity.historyBalances[i] = jsonObject.getString("bal");
                    this.activity.historyTimes[i] = jsonObject.getString("time");
                    this.activity.historyIps[i] = jsonObject.getString("ip");
                }

                /*********************** recycler_view History SetUp ********************************************/

                this.activity.recyclerView = (RecyclerView) this.activity.findViewById(R.id.recycler_view_sms_history);
                // This tells the RecyclerView that item changes do not resize the view itself, so
                // it can skip re-measuring its own bounds.
                this.activity.recyclerView.setHasFixedSize(true);

                // use a linear layout manager
                this.activity.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false));

                // specify an adapter
                this.activity.historyAdapter = new SmsHistoryAdapter(this.activity, this.activity.buildHistoryItems());
                this.activity.recyclerView.setAdapter(this.activity.historyAdapter);

                this.activity.historyAdapter.notifyDataSetChanged();
                // The click listener keeps this response listener so it can reach the activity's
                // arrays by the tapped position.
                this.activity.recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this.activity, new HistorySmsRowClickListener(this)));

            } else if (success == 0) { // false
                // Code 0: the server's error message is shown both as a toast and in the no-record
                // text view, which is made visible first.
                this.activity.noRecordView.setVisibility(View.VISIBLE);
                final String error = jsonParser.getString("error");
                Toast.makeText(this.activity.getApplicationContext(), error, Toast.LENGTH_LONG).show();
                this.activity.noRecordView.setText(error);

            } else if (success == 2) {

                // Codes 2, 3 and any unknown value all restart at FakeActivity. Only the toast
                // text differs, and code 3 uses its own message.
                Toast.makeText(this.activity.getApplicationContext(), " Time Out. ", Toast.LENGTH_LONG).show();
                final Intent intent = new Intent(this.activity, FakeActivity.class);
                // NEW_TASK combined with CLEAR_TASK removes the existing activities in the task,
                // so Back does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.activity.startActivity(intent);

            } else if (success == 3) { // IP blocked

                Toast.makeText(this.activity.getApplicationContext(), " Ops! Your IP was blocked! ", Toast.LENGTH_LONG).show();
                final Intent intent = new Intent(this.activity, FakeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.activity.startActivity(intent);

            } else {
                Toast.makeText(this.activity.getApplicationContext(), " Time Out. ", Toast.LENGTH_LONG).show();
                final Intent intent = new Intent(this.activity, FakeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.activity.startActivity(intent);
            }
        } catch (final Exception e) {

            // This catches decryption, JSON and view errors alike, and the exception's text is
            // toasted.
            this.activity.progressDialog.dismiss();
            Toast.makeText(this.activity.getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
