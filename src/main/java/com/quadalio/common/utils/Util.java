/*
 * Small helpers: an MD5 alias, the size of a box with a given aspect ratio, and conversions
 * between dip and pixels by display density.
 */
package com.quadalio.common.utils;

import android.content.Context;

public class Util {

    public static String stringToMD5(String text) {
        return Md5sUtils.hash(text);
    }

    /**
     * Width and height of a widthRatio:heightRatio box that is width wide, e.g. 640:100 at 1080
     * gives {1080, 168.75}.
     */
    public static float[] calculateWHRatioOfWidth(int widthRatio, int heightRatio, int width) {
        return new float[]{width, (float) width * heightRatio / widthRatio};
    }

    public static int pxToDip(Context context, float px) {
        // Adding 0.5 before the int cast rounds positive values to nearest, e.g. 301 px at density
        // 2.0 gives 150.5 + 0.5 = 151 dip.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPixel(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
