/*
 * AES/CBC helper that encrypts request text and decrypts hex-encoded replies, plus hex conversion
 * between bytes and text. The IV and the key are cut from FakeActivity.currentToken when the field
 * initialisers run. A helper must therefore be built after that token is set, and it keeps the
 * token as it was at that moment. encrypt pads the text with spaces to a multiple of 16 bytes,
 * because the cipher runs without padding; decrypt returns the raw plaintext bytes.
 */
package bd.net.sysnet.myflexi;

import java.io.PrintStream;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {

    FakeActivity activity = new FakeActivity();

    private String ivText;
    private String keyText;
    private String keyMaterial = FakeActivity.currentToken;
    private IvParameterSpec ivSpec;
    private SecretKeySpec keySpec;
    private Cipher cipher;
    public static final PrintStream logStream = null;

    public CryptoHelper(){

        // Characters 5 to 20 become the IV and 21 to 36 the AES key, 16 characters each, so the
        // token needs at least 37 characters or substring throws.
        ivText = keyMaterial.substring(5,21);
        keyText = keyMaterial.substring(21,37);

        ivSpec = new IvParameterSpec(ivText.getBytes());
        keySpec = new SecretKeySpec(keyText.getBytes(), "AES");

        try {
            cipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }

    }

    public static String bytesToHex(byte[] b) {
        if (b == null) {
            return null;
        }

        String out = "";
        for (int jx = 0; jx < b.length; jx++) {
            int ix = b[jx] & 0xff;
            if (ix < 16) {
                // Values below 16 get a leading zero so each byte gives exactly two lowercase hex
                // digits, e.g. 10 gives "0a" and -1 gives "ff".
                out += ('0' + Integer.toHexString((int) b[jx] & 0xFF));
            } else {
                out += Integer.toHexString((int) b[jx] & 0xFF);
            }
        }
        return out;
    }

    public static byte[] hexToBytes(String str) {
        if (str == null) {
            return null;
        } else if (str.length() < 2) {
            return null;
        } else {
            // Reads two hex digits per byte; an odd trailing digit is ignored, e.g. "abc" gives
            // the single byte 0xab.
            int len = str.length() / 2;
            byte[] buffer = new byte[len];
            for (int i = 0; i < len; i++) {
                buffer[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16);
            }
            return buffer;
        }
    }

    private static String padToBlock(String str) {
        int blockSize = 16;
        // Always adds 1 to 16 spaces: 20 bytes get 12 to reach 32, while 32 bytes get a full extra
        // block of 16 to reach 48.
        int padding = blockSize - str.getBytes().length % blockSize;
        int i = 0;
        while (i < padding) {
            str = str + " ";
            i++;
        }
        return str;
    }

    public byte[] encrypt(String message) {
        byte[] encrypted = null;
        try {
            if(message == null || message.length() == 0) {
                throw new Exception("Empty string");
            }
            try {
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
                encrypted = cipher.doFinal(padToBlock(message).getBytes());
            } catch(Exception e) {
                throw new Exception("[encrypt] " + e.getMessage());
            }
            return encrypted;

        } catch(Exception e) {
            // Passes the exception on unchecked, so callers get a plain Exception whose message is
            // "Empty string" or starts with [encrypt] or [decrypt].
            throw sneakyThrow(e);
        }
    }

    public byte[] decrypt(String codeString) {
        byte[] decrypted = null;
        try {
            if(codeString == null || codeString.length() == 0) {
                throw new Exception("Empty string");
            }

            try {
                cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
                decrypted = cipher.doFinal(hexToBytes(codeString));
            } catch(Exception e) {
                throw new Exception("[decrypt] " + e.getMessage());
            }
            return decrypted;
        } catch(Exception e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast is never checked, so the original exception propagates
        // unchanged; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
