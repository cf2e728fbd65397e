package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.volley.Response;

import java.util.Arrays;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Decrypts the provider list reply and fills the provider spinner; other status codes show a toast
 * and may restart at the login screen.
 */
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
// Dismissed before parsing so the dialog closes even when decryption or parsing throws.
activity.progressDialog.dismiss();
try
{
CryptoHelper localCryptoHelper = new CryptoHelper();
String str1 = new String(localCryptoHelper.decrypt(response));
JSONObject localJSONObject = new JSONObject(str1);
int k = localJSONObject.getInt("success");
if (k == 1)
{
JSONArray localJSONArray = localJSONObject.getJSONArray("billPay");
// Both arrays are sized from one list so labels and descriptions stay index-aligned.
activity.labels = new String[localJSONArray.length()];
activity.descriptions = new String[localJSONArray.length()];
for (int l = 0; ; l++)
{
// An empty list still yields a spinner holding only the placeholder.
if (l >= localJSONArray.length())
{
// prepend the placeholder entry shown before a provider is chosen
LinkedList localLinkedList1 = new LinkedList(Arrays.asList(activity.labels));
// The placeholder goes in both arrays so spinner position p maps to labels[p] and descriptions[p].
localLinkedList1.add(0, "0");
activity.labels = ( (String[]) localLinkedList1.toArray(new String[localLinkedList1.size()]));
LinkedList localLinkedList2 = new LinkedList(Arrays.asList(activity.descriptions));
localLinkedList2.add(0, "- Select Provider -");
activity.descriptions = ( (String[]) localLinkedList2.toArray(new String[localLinkedList2.size()]));
ArrayAdapter<String> localArrayAdapter2 = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.descriptions);
localArrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
activity.providerSpinner.setAdapter(localArrayAdapter2);
return;
}
JSONObject localJSONObject2 = localJSONArray.getJSONObject(l);
activity.labels[l] = localJSONObject2.getString("id");
activity.descriptions[l] = localJSONObject2.getString("title");
}
}
else
{
// Status 0 only warns; 2, 3 and any other code also send the user to the login screen.
if (k == 0)
{
Toast.makeText(activity.getApplicationContext(), " Time Out. ", Toast.LENGTH_LONG).show();
return;
}
if (k == 2)
{
Toast.makeText(activity.getApplicationContext(), " Time Out. ", Toast.LENGTH_LONG).show();
Intent localIntent3 = new Intent(activity, FakeActivity.class);
// new task, clearing the back stack
localIntent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
activity.startActivity(localIntent3);
return;
}
if (k == 3)
{
Toast.makeText(activity.getApplicationContext(), " Ops! Your IP was blocked! ", Toast.LENGTH_LONG).show();
Intent localIntent2 = new Intent(activity, FakeActivity.class);
localIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
activity.startActivity(localIntent2);
return;
}
Toast.makeText(activity.getApplicationContext(), " Time Out. ", Toast.LENGTH_LONG).show();
Intent localIntent1 = new Intent(activity, FakeActivity.class);
localIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
activity.startActivity(localIntent1);
}
}
catch (Exception localException)
{
activity.progressDialog.dismiss();
Toast.makeText(activity.getApplicationContext(), localException.toString(), Toast.LENGTH_LONG).show();
}
}

}
