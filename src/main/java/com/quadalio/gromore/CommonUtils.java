package com.quadalio.gromore;

public class CommonUtils {

    /**
     * The SDK gives the pre-ecpm as a string. A null or non-numeric one is 0.
     */
    public static double parseEcpm(String ecpm) {
        try {
            return Double.parseDouble(ecpm);
        } catch (Exception e) {
            return 0;
        }
    }
}
