/*
 * Decrypts Base64 text with DES in CBC mode with PKCS5 padding and returns the plaintext decoded
 * as UTF-8.
 */
package app.sign.crypto;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesUtils {
    public static String decrypt(String key, String srcData) {
        // Null input returns null. Any other failure, such as bad Base64, a bad key or bad
        // padding, is printed and the input is returned unchanged, so callers cannot tell failure
        // from success by the result alone.
        if (srcData == null) {
            return null;
        }


        try {
            // DESKeySpec uses only the first 8 bytes of the key and ignores any beyond them.
            DESKeySpec keySpec = new DESKeySpec(key.getBytes());
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            byte[] ivBytes = "12345678".getBytes();
            IvParameterSpec iv = new IvParameterSpec(ivBytes);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
            byte[] srcBytes = srcData.getBytes();
            // Decoding uses the NO_WRAP flag. The text is first converted to bytes with the
            // platform default charset.
            byte[] decryptData = cipher.doFinal(Base64.decode(srcBytes, Base64.NO_WRAP));
            return new String(decryptData, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();

        }
        return srcData;
    }
}
