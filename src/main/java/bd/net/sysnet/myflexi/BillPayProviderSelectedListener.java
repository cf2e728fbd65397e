/*
 * Keeps the activity's chosen provider in step with the spinner by copying the id and title at the
 * selected position into providerId and billerName.
 */
package bd.net.sysnet.myflexi;

import android.view.View;
import android.widget.AdapterView;

class BillPayProviderSelectedListener
    implements AdapterView.OnItemSelectedListener {
final NewRequestBillPayActivity activity;

BillPayProviderSelectedListener(NewRequestBillPayActivity paramNewRequestBillPayActivity) {
this.activity = paramNewRequestBillPayActivity;
}

@Override
public void onItemSelected(AdapterView parent, View view, int position, long id)
{
// Position 0 is the placeholder entry, so it sets providerId to "0".
activity.providerId = activity.providerIds[position];
activity.billerName = activity.providerTitles[position];
}

@Override
public void onNothingSelected(AdapterView parent) {
}
}
