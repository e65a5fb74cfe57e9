package com.quadalio.common.utils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

public class DateUtils {

    /**
     * True when both times fall on the same calendar day in the device's time zone.
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The server's time in ms, from a numeric body or else the response's Date header; 0 on any
     * failure. Blocks, so call it off the main thread.
     */
    public static long currentTimeMillisFromNet(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return 0;
            }
            String body = IOUtils.string(conn.getInputStream()).trim();
            if (body.matches("\\d+")) {
                return Long.parseLong(body);
            }
            return conn.getDate();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
