/*
 * Displays the "TestText" string extra from the starting intent in a single text view.
 */
package bd.net.sysnet.myflexi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class TestActivity extends AppCompatActivity {
    private TextView testView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        testView = (TextView)findViewById(R.id.test);
        // getExtras() is null when the intent carries no extras, and the getString call below
        // would then throw.
        Bundle bundle = getIntent().getExtras();
        String test = bundle.getString("TestText");
        testView.setText(test);

    }
}
