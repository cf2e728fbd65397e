/*
 * Reacts to an operator choice: a real operator id is stored on the activity and triggers
 * fetchCardAmounts, while the placeholder row is ignored.
 */
package bd.net.sysnet.myflexi;

import android.view.View;
import android.widget.AdapterView;

class OperatorSpinnerListener implements AdapterView.OnItemSelectedListener
{
    final NewRequestCardActivity activity;

    OperatorSpinnerListener(NewRequestCardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // The placeholder id "0" fails this test, so picking it keeps the previous operatorId; a
        // non-numeric id makes parseInt throw.
        if(Integer.parseInt(activity.operatorIds[pos]) > 0) {
            activity.operatorId = activity.operatorIds[pos];
            activity.fetchCardAmounts();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {}
}
