package bd.net.sysnet.myflexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import flexiserver.FlexiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the launcher fetches the brand and key, then opens the login screen or the saved login's PIN dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void startStoresBrandAndOpensLogin() {
        FakeActivity fake = launch(FakeActivity.class, new Intent());
        Intent next = nextStarted(fake);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(FlexiServer.BRAND, prefs().getString("KEY_fullBrand", null));
        assertEquals(server.encKey(), FakeActivity.currentToken);
        assertEquals(FlexiServer.BRAND, text(fake, R.id.com_name));
    }
}
