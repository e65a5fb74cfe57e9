/*
 * Integer codes for the network request type chosen in Config.
 */
package com.quadalio.core.api;

public class HttpRequestType {
    public static final int FT_HTTP_CONN = 0;
    public static final int URL_CONN = 1;       // 使用UrlConnection请求网络
}
