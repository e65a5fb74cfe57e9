/*
 * Undoes a one-step shift on the first character of an encoded string, then passes the result to
 * DesUtils.decrypt. It returns null if anything throws.
 */
package app.sign.crypto;

import androidx.annotation.Nullable;

import java.nio.charset.Charset;

public class CharShiftDecoder {
    public static final Charset utf8 = Charset.forName("utf-8");

    public static String previousChar(char c) {
        return new String(new char[]{(char) (c - 1)});
    }

    /**
     * Shifts the first character back by one and decrypts the result with DES.
     */
    @Nullable
    public static String decodeShifted(String encoded) {

        try {
            // An empty input makes charAt throw, which the catch turns into a null result.
            String firstChar = previousChar(encoded.charAt(0));
            encoded = firstChar + encoded.substring(1);
            return DesUtils.decrypt("", encoded).replaceAll("", "");

        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }
}
