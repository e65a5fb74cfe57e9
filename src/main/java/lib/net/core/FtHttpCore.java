/*
 * A small HTTP client. init stores one FtHttpCore holding the application context, and newRequest
 * creates an FtHttpRequest for addParam calls. execute posts those parameters as a UTF-8 form. It
 * returns the response body either as the raw string or parsed into the requested class through
 * Gson.
 */
package lib.net.core;

import android.content.Context;

import app.json.GsonUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import lib.net.client.request.model.FtHttpRequest;

/**
 * 网络请求核心，宿主app需先调用 init 创建单例
 */
public class FtHttpCore {

    /**
     * Stays null until init runs, and each init call replaces it.
     */
    private static FtHttpCore instance;
    private final Context context;

    private FtHttpCore(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        // Storing the application context keeps any Activity out of this static field.
        instance = new FtHttpCore(context.getApplicationContext());
    }

    public static FtHttpCore getInstance() {
        // Returns null if init has not run.
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public FtHttpRequest newRequest(String url) {
        return new FtHttpRequest(url);
    }

    /**
     * 以表单POST请求参数；String 返回原始响应体，其它类型按json解析
     */
    public <T> T execute(FtHttpRequest request, Class<T> clazz) throws IOException {
        StringBuilder form = new StringBuilder();
        // Pairs are joined with '&' in the map's insertion order; for example, a=1 and b="x y"
        // give a=1&b=x+y, and a null value is sent as the text null.
        for (Map.Entry<String, Object> entry : request.getParams().entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setDoOutput(true);
            try (OutputStream outputStream = connection.getOutputStream()) {
                // The whole form is written before the response is read.
                outputStream.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // HttpURLConnection's getInputStream throws IOException for error statuses, so these
            // reach the caller as exceptions and never as a parsed body.
            try (InputStream inputStream = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = inputStream.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            String response = body.toString("UTF-8");
            // For String.class the raw body is returned as is; any other class goes through Gson,
            // for example {"a":1} into a class with an int field a.
            return clazz == String.class ? clazz.cast(response) : GsonUtils.getGson().fromJson(response, clazz);
        } finally {
            // The connection is released on success and on every exception.
            connection.disconnect();
        }
    }
}
