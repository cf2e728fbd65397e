/*
 * Handles the bill history reply: CryptoHelper decrypts the body, the text is parsed as JSON, and
 * its "success" code picks the path. On code 1, each record of the "history" array is copied into
 * parallel arrays on the activity, one slot per record, and a vertical RecyclerView is bound to an
 * adapter built from them. Code 0 shows the server's error text. Codes 2 and 3 and any other value
 * send the user to FakeActivity in a fresh task. Any exception, including a missing JSON key, ends
 * in a toast with the exception text.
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

class HistoryResponseListener implements Response.Listener {
    final HistoryBillActivity activity;

    HistoryResponseListener(HistoryBillActivity ah) {
        activity = ah;
    }

    @Override
    public void onResponse(Object response) {
        // Volley hands the raw Listener an Object; a non-String value would throw
        // ClassCastException here, outside the try below.
        onResponse((String) response);
    }

    public void onResponse(String response) {
        // Dismissed before any parsing, so the spinner goes away on every outcome.
        activity.progressDialog.dismiss();
        try {
            CryptoHelper crypto = new CryptoHelper();
            byte[] bytesOfMessage = crypto.decrypt(response);
            // The decrypted bytes become text using the platform default charset.
            response = new String(bytesOfMessage);
            JSONObject json = new JSONObject(response);
            int isSuccess = json.getInt("success");
            if (isSuccess == 1) {
                JSONArray JSONarray = json.getJSONArray("history");
                // All thirteen arrays are reallocated to the record count, so a reply with N
                // records replaces earlier data with exactly N entries at indexes 0 to N-1.
                activity.receivers = new String[JSONarray.length()];
                activity.acTitles = new String[JSONarray.length()];
                activity.amounts = new String[JSONarray.length()];
                activity.acAreas = new String[JSONarray.length()];
                activity.titles = new String[JSONarray.length()];
                activity.costs = new String[JSONarray.length()];
                activity.balances = new String[JSONarray.length()];
                activity.refIds = new String[JSONarray.length()];
                activity.refNumbers = new String[JSONarray.length()];
                activity.lastUpdates = new String[JSONarray.length()];
                activity.times = new String[JSONarray.length()];
                activity.ips = new String[JSONarray.length()];
                activity.statuses = new int[JSONarray.length()];
                for (int j = 0; j < JSONarray.length(); j++) {
                    // Each field is read with getString or getInt, which throw if the key is
                    // absent, so one incomplete record stops the fill and lands in the catch.
                    JSONObject JSONobj = JSONarray.getJSONObject(j);
                    activity.receivers[j] = JSONobj.getString("receiver");
                    activity.acTitles[j] = JSONobj.getString("ac_title");
                    activity.amounts[j] = JSONobj.getString("amount");
                    activity.acAreas[j] = JSONobj.getString("ac_area");
                    activity.titles[j] = JSONobj.getString("title");
                    activity.costs[j] = JSONobj.getString("cost");
                    activity.balances[j] = JSONobj.getString("bal");
                    activity.refIds[j] = JSONobj.getString("ref_id");
                    activity.refNumbers[j] = JSONobj.getString("ref_number");
                    activity.lastUpdates[j] = JSONobj.getString("last_update");
                    activity.times[j] = JSONobj.getString("time");
                    activity.ips[j] = JSONobj.getString("ip");
                    activity.statuses[j] = JSONobj.getInt("status");
                }
                activity.recyclerView = (RecyclerView) activity.findViewById(R.id.recycler_view_bill_history);
                activity.recyclerView.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                activity.recyclerView.setLayoutManager(layoutManager);
                // buildItems reads the arrays just filled, so the adapter must be created after
                // the loop.
                activity.adapter = new BillHistoryAdapter(activity, activity.buildItems());
                activity.recyclerView.setAdapter(activity.adapter);
                activity.adapter.notifyDataSetChanged();

                // Item taps go through HistoryItemClickListener, which is given this listener.
                activity.recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(activity, new HistoryItemClickListener(this)));

            } else if (isSuccess == 0) {
                // The empty-state view is made visible and shows the same error text as the toast.
                activity.noRecordView.setVisibility(View.VISIBLE);
                String error = json.getString("error");
                Toast.makeText(activity.getApplicationContext(), error, Toast.LENGTH_LONG).show();
                activity.noRecordView.setText(error);
            }else if (isSuccess == 2) {
                Toast.makeText(activity.getApplicationContext(), " Time Out. ", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(activity, FakeActivity.class);
                // NEW_TASK combined with CLEAR_TASK removes the existing activities, so back does
                // not return to the history screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            } else if (isSuccess == 3) {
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
