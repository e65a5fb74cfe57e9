/*
 * Queue contract for cache layers waiting to load: push layers, check whether one is queued, and
 * report finished loads.
 */
package com.quadalio.core.api.group;

import com.quadalio.core.api.group.layer.BaseCacheLayer;

public interface IRequestQueue {
    /**
     * 压入缓存加载请求队列
     */
    void push(BaseCacheLayer layer);

    /**
     * 判断缓存加载请求队列中是否有给定的组
     */
    boolean isQueue(BaseCacheLayer layer);

    /**
     * 缓存加载成功时, 调用此方法
     */
    void loadFinish(BaseCacheLayer layer);
}
