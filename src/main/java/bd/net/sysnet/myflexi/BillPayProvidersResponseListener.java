/*
 * Fills the bill-pay provider spinner from the server reply: the response string is decrypted with
 * CryptoHelper, parsed as JSON and branched on its success code. On code 1 the id and title of
 * each billPay entry go into the activity's providerIds and providerTitles, a placeholder is put
 * in front of each array, and the titles feed the spinner adapter. Codes 0, 2, 3 and others show a
 * toast, and every code except 0 also restarts at FakeActivity in a new task. A decrypt or parse
 * exception is shown as a toast.
 */
package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.volley.Response;

import java.util.Arrays;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

class BillPayProvidersResponseListener
    implements Response.Listener {
final NewRequestBillPayActivity activity;

BillPayProvidersResponseListener(NewRequestBillPayActivity paramNewRequestBillPayActivity) {
this.activity = paramNewRequestBillPayActivity;
}

@Override
public void onResponse(Object paramObject) {
parseBillPayResponse( (String) paramObject);
}

public void parseBillPayResponse(String response)
{
// Dismissed before parsing so the dialog closes whatever the reply holds.
activity.progressDialog.dismiss();
try
{
CryptoHelper cryptoHelper = new CryptoHelper();
String decrypted = new String(cryptoHelper.decrypt(response));
JSONObject localJSONObject = new JSONObject(decrypted);
int success = localJSONObject.getInt("success");
if (success == 1)
{
JSONArray localJSONArray = localJSONObject.getJSONArray("billPay");
// Both arrays are sized from one list so providerIds and providerTitles stay index-aligned.
activity.providerIds = new String[localJSONArray.length()];
activity.providerTitles = new String[localJSONArray.length()];
// The loop has no condition; its normal exit is the return once i reaches the array length, after
// the placeholders are added.
for (int i = 0; ; i++)
{
if (i >= localJSONArray.length())
{
// prepend the placeholder entry shown before a provider is chosen
LinkedList providerIds = new LinkedList(Arrays.asList(activity.providerIds));
// The placeholder goes in both arrays so spinner position p maps to providerIds[p] and providerTitles[p].
providerIds.add(0, "0");
// Example: a reply with providers A and B gives providerIds {"0", idA, idB} and providerTitles {"-
// Select Provider -", A, B}.
activity.providerIds = ( (String[]) providerIds.toArray(new String[providerIds.size()]));
LinkedList providerTitles = new LinkedList(Arrays.asList(activity.providerTitles));
providerTitles.add(0, "- Select Provider -");
activity.providerTitles = ( (String[]) providerTitles.toArray(new String[providerTitles.size()]));
ArrayAdapter<String> adapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.providerTitles);
adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
activity.providerSpinner.setAdapter(adapter);
return;
}
JSONObject provider = localJSONArray.getJSONObject(i);
activity.providerIds[i] = provider.getString("id");
activity.providerTitles[i] = provider.getString("title");
}
}
else
{
// Code 0 only shows the toast and leaves the user on this screen.
if (success == 0)
{
Toast.makeText(activity.getApplicationContext(), " Time Out. ", Toast.LENGTH_LONG).show();
return;
}
if (success == 2)
{
Toast.makeText(activity.getApplicationContext(), " Time Out. ", Toast.LENGTH_LONG).show();
Intent intent = new Intent(activity, FakeActivity.class);
// new task, clearing the back stack
intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
activity.startActivity(intent);
return;
}
if (success == 3)
{
Toast.makeText(activity.getApplicationContext(), " Ops! Your IP was blocked! ", Toast.LENGTH_LONG).show();
Intent intent = new Intent(activity, FakeActivity.class);
intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
activity.startActivity(intent);
return;
}
// Any code outside 0 to 3 is handled the same way as 2.
Toast.makeText(activity.getApplicationContext(), " Time Out. ", Toast.LENGTH_LONG).show();
Intent intent = new Intent(activity, FakeActivity.class);
intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
activity.startActivity(intent);
}
}
catch (Exception localException)
{
activity.progressDialog.dismiss();
Toast.makeText(activity.getApplicationContext(), localException.toString(), Toast.LENGTH_LONG).show();
}
}

}
