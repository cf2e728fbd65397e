package bd.net.sysnet.myflexi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 16: the table of the rates stored at login, bill rows named by /billTitel. */
@RunWith(RobolectricTestRunner.class)
public class RateTest extends AppTestSupport {

    /** Opens the rate screen with the dashboard's key; returns its rows as "name|prefix|rate|com|charge|icon". */
    private static List<String> rateRows(Intent dashboard) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RateActivity.class);
        // The dashboard's extras carry the user key to the rate screen.
        TableLayout table = launch(RateActivity.class, intent.putExtras(dashboard)).findViewById(R.id.table_ac_data);
        // Rows are added after the screen starts, so the wait keeps the count from reading 0.
        waitFor(() -> table.getChildCount() > 0);
        List<String> rows = new ArrayList<>();
        for (int r = 0; r < table.getChildCount(); r++) {
            TableRow row = (TableRow) table.getChildAt(r);
            StringBuilder line = new StringBuilder();
            for (int c = 0; c < row.getChildCount(); c++) {
                View cell = row.getChildAt(c);
                // The separator goes before every cell except the first.
                line.append(c > 0 ? "|" : "");
                if (cell instanceof ImageView) {
                    int icon = shadowOf(((ImageView) cell).getDrawable()).getCreatedFromResId();
                    // Any drawable other than the two known ones shows as "?" so a mismatch shows
                    // up in the assertion.
                    line.append(icon == R.drawable.right ? "right" : icon == R.drawable.wrong ? "wrong" : "?");
                } else {
                    line.append(((TextView) cell).getText());
                }
            }
            rows.add(line.toString());
        }
        return rows;
    }

    @Test
    public void tableListsTheRatesStoredAtLogin() {
        List<String> rows = rateRows(logIn(USER, PASSWORD, PIN));
        // 62 rows in all, with the header at index 0.
        assertEquals(1 + 7 * 8 + 5, rows.size());
        // The header's last cell is blank because that column holds the icon.
        assertEquals("Service Name|Prefix|Rate|Com.%|Char.%| ", rows.get(0));
        assertEquals("Flexiload prepaid|017|1|2.5|0|right", rows.get(1));
        assertEquals("Flexiload postpaid|017|1|2|0|right", rows.get(2));
        assertEquals("SMS|017|0.5|0|0|right", rows.get(3));
        assertEquals("Prepaid Card|018|1|3|0|right", rows.get(16));
        assertEquals("DESCO Electricity|0|1|0|1|right", rows.get(57));
    }

    @Test
    public void eachKindOfRateIsNamedByItsServiceAndSubType() {
        // Login stores the rates, so it must run before they are cleared, or its rows would
        // replace the inserted ones.
        Intent dashboard = logIn(USER, PASSWORD, PIN);
        RechargeDatabase db = new RechargeDatabase(RuntimeEnvironment.getApplication());
        // Only the five inserted rates are left, shown at rows 1-5 in insertion order.
        db.clearRates();
        db.insertRate("32", "2", "019", "1.25", "0.5", "0.1", "1");
        db.insertRate("64", "1", "019", "1.25", "0.5", "0.1", "1");
        db.insertRate("128", "3", "019", "1.25", "0.5", "0.1", "1");
        // A last argument of "0" shows the wrong icon; "1" shows the right one.
        db.insertRate("256", "6", "019", "1.25", "0.5", "0.1", "0");
        // A bill rate: its name comes from the bill titles, and its prefix cell shows 0, not the
        // stored "3".
        db.insertRate("4", "-1", "3", "1.25", "0.5", "0.1", "1");
        List<String> rows = rateRows(dashboard);
        assertEquals("bKash cashout|019|1.25|0.5|0.1|right", rows.get(1));
        assertEquals("DBBL cashin|019|1.25|0.5|0.1|right", rows.get(2));
        assertEquals("SureCash JBL|019|1.25|0.5|0.1|right", rows.get(3));
        assertEquals("mCash OK|019|1.25|0.5|0.1|wrong", rows.get(4));
        assertEquals("Titas Gas|0|1.25|0.5|0.1|right", rows.get(5));
    }
}
