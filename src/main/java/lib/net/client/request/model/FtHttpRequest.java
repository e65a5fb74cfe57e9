/*
 * Holds a URL and the form parameters that FtHttpCore.execute sends, filled by chained addParam
 * calls.
 */
package lib.net.client.request.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 网络请求：地址与请求参数
 */
public class FtHttpRequest {

    private final String url;
    /**
     * A LinkedHashMap keeps insertion order, which is the field order in the request body; a
     * repeated key keeps its first place but takes the newest value.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    public FtHttpRequest(String url) {
        this.url = url;
    }

    /**
     * 添加请求参数，返回自身以便链式调用
     */
    public FtHttpRequest addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
