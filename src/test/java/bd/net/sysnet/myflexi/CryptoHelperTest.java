package bd.net.sysnet.myflexi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The protocol's encryption: space padding, AES/CBC with IV and key cut from enc_key, hex. */
@RunWith(RobolectricTestRunner.class)
public class CryptoHelperTest {

    @Test
    public void encryptsToHexAndBack() {
        // The encryption takes its key material from this static token, so the token is set before
        // any use.
        FakeActivity.currentToken = "k0k1kIVIVIVIVIVIVIVIVKEYKEYKEYKEYKEY12xyz";
        String data = "{KEY_USERNAME=retailer, KEY_PASSWORD=pass123, KEY_USERPIN=1234}";
        String hex = CryptoHelper.bytesToHex(new CryptoHelper().encrypt(data));
        // An AES block is 16 bytes, which is 32 hex digits, so the hex length is always a multiple
        // of 32.
        assertEquals(0, hex.length() % 32);
        // trim removes the space padding added before encryption.
        assertEquals(data, new String(new CryptoHelper().decrypt(hex)).trim());
        // a full block of text still gets a block of padding
        assertEquals(64, CryptoHelper.bytesToHex(new CryptoHelper().encrypt("0123456789abcdef")).length());
    }

    @Test
    public void hexKeepsLeadingZeros() {
        byte[] bytes = {0x0f, (byte) 0xa0, 0x00, 0x7f};
        // Every byte becomes exactly two digits, so 0x00 gives "00" and 0x0f gives "0f".
        assertEquals("0fa0007f", CryptoHelper.bytesToHex(bytes));
        assertArrayEquals(bytes, CryptoHelper.hexToBytes("0fa0007f"));
    }
}
