package app.sign.crypto;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesUtils {
    public static String decrypt(String key, String srcData) {
        if (srcData == null) {
            return null;
        }


        try {
            DESKeySpec localDESKeySpec = new DESKeySpec(key.getBytes());
            SecretKey localSecretKey = SecretKeyFactory.getInstance("DES").generateSecret(localDESKeySpec);
            Cipher localCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            byte[] arrayOfByte = "12345678".getBytes();
            IvParameterSpec iv = new IvParameterSpec(arrayOfByte);
            localCipher.init(2, localSecretKey, iv);
            byte[] arrayOfB = srcData.getBytes();
            byte[] decryptData = localCipher.doFinal(Base64.decode(arrayOfB, Base64.NO_WRAP));
            return new String(decryptData, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();

        }
        return srcData;
    }
}
