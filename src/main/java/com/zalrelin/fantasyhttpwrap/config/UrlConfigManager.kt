/*
 * Keeps a map of module name to HTTP hosts, filled from a config string fetched over UDP and
 * cached through UrlConfigPreference. initConfig parses the cached string first and requests only
 * when that yields no hosts; execRequestConfig fetches, decodes, saves and hands the text to
 * parseConfig, which replaces hostMap and extends udpHostList. selectHost reads hostMap (or
 * fallbackHosts) together with hostErrorMap and triggers a new request once every host of a module
 * has reached the failure limit.
 */
package com.zalrelin.fantasyhttpwrap.config

import android.content.Context
import app.json.GsonUtils
import app.core.base.util.LogUtils
import app.net.UdpUtils
import app.sign.crypto.CharShiftDecoder
import com.zalrelin.fantasyhttpwrap.mapping.FtHttpResult
import com.zalrelin.fantasyhttpwrap.mapping.GetUrlConfigResult
import com.zalrelin.fantasyhttpwrap.mapping.UrlConfigData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * desc   : 远程地址配置管理器
 */
class UrlConfigManager(
        context: Context,
        hostAndPort: String,
        private val fallbackHosts: Map<String, Set<String>>?
) {

    companion object {
        private const val TAG = "UrlConfigManager"
    }

    /**
     * A single thread runs every request coroutine, so requests from one instance run one after
     * another.
     */
    private val dispatcher: ExecutorCoroutineDispatcher =
        Executors.newFixedThreadPool(1).asCoroutineDispatcher()

    private val preference = UrlConfigPreference(context)

    //Host列表
    private var hostMap: ConcurrentHashMap<String, Set<String>> = ConcurrentHashMap()

    private var requesting = false

    private var requestParams: Map<String, Any> = emptyMap()

    private var currentHostAndPort: String

    private val udpHostList = CopyOnWriteArrayList<String>()

    /**
     * Failure count per host URL; selectHost only reads it, and the same map is handed out by
     * getHostErrorMap, so counts changed through that reference decide which host is picked.
     */
    private val hostErrorMap = ConcurrentHashMap<String, Int>()

    init {
        requestParams = emptyMap()
        // A host that answered before is preferred over the constructor value.
        currentHostAndPort = preference.getLastSucceedUdpHost() ?: hostAndPort
    }

    fun initConfig(params: Map<String, Any>) {
        CoroutineScope(Dispatchers.Default).launch {
            requestParams = params
            val data = preference.getRawData()
            // Cached data makes hosts available before any network round trip; a request is sent
            // only if nothing usable was parsed.
            if (data.isNotBlank()) {
                parseConfig(data)
            }
            if (hostMap.isEmpty()) {
                retryRequest()
            }
        }
    }

    fun getHostErrorMap(): ConcurrentHashMap<String, Int> {
        return hostErrorMap
    }

    /**
     * 选取Host
     */
    fun selectHost(modelName: String?): String? {
        if (modelName.isNullOrBlank()) {
            return null
        }
        // An empty set stored for a module still counts as present, so fallbackHosts is not
        // consulted and the result is null.
        val hostSet = hostMap[modelName] ?: fallbackHosts?.get(modelName)
        // 失败次数已达上限的有效Host个数
        var failedCount = 0
        // Returns the first URL-like host with fewer than 3 failures. Example: two hosts at 3
        // failures each give failedCount 2, which equals the set size, so a new request starts and
        // null is returned.
        hostSet?.forEach { host ->
            if (host.isNotBlank() && host.startsWith("http")) {
                val count = hostErrorMap[host] ?: 0
                if (count < 3) {
                    return host
                }
                failedCount++
                if (failedCount == hostSet.size) {
                    //当前模块的所有Host都访问失败超过规定次数，需要重新拉取服务器接口地址
                    LogUtils.printInfo(TAG, "当前模块的所有Host失败超过3次，重新请求列表 modelName=$modelName")
                    retryRequest()
                }
            }
        }
        return null
    }

    /**
     * 请求Url服务配置
     */
    fun execRequestConfig(hostAndPort: String, params: Map<String, Any>) {
        if (hostAndPort.isBlank()) {
            return
        }
        CoroutineScope(dispatcher).launch {
            // The lock is the class object and is shared by every instance; the flag stops a
            // second request while one is running.
            synchronized(UrlConfigManager::class) {
                if (requesting) {
                    LogUtils.printWarning(TAG, "Host列表正在请求中...")
                    return@launch
                }
                requesting = true
            }
            try {
                val splitArray = hostAndPort.split(":")
                val host = splitArray[0]
                // "h:8000" gives host "h" and port 8000; a value without a port throws and is
                // handled by the catch below.
                val port = splitArray[1].toInt()
                val jsonStr = GsonUtils.toJson(params)
                // With params {"k":1} this produces getHost{{"k":1}}.
                val requestData = "getHost{$jsonStr}"
                val rawData = UdpUtils.sendUdpRequest(host, port, requestData)
                val data = CharShiftDecoder.decodeShifted(rawData)
                // The text and host are stored before parseConfig checks errCode, so a rejected
                // reply still replaces the cache.
                if (data != null) {
                    preference.saveRawData(data)
                    preference.saveLastSucceedUdpHost(hostAndPort)
                    currentHostAndPort = hostAndPort
                    parseConfig(data)
                } else {
                    LogUtils.printError(TAG, "UrlConfig数据 解码数据为空 rawData=$rawData")
                }
            } catch (e: Exception) {
                LogUtils.printException(TAG, "请求UrlConfig数据异常 e=${e.message}", e)
                //换列表中最后一个UdpHost；最后一个也失败时停止，保留已有配置
                if (udpHostList.isNotEmpty() && udpHostList.last() != hostAndPort) {
                    execRequestConfig(udpHostList.last(), params)
                }
            } finally {
                requesting = false
            }
        }
    }

    private fun parseConfig(data: String) {
        val urlConfig = GsonUtils.fromJsonSafe<GetUrlConfigResult>(data, GetUrlConfigResult::class.java)
        if (urlConfig == null || urlConfig.errCode != FtHttpResult.STATUS_CODE_SUCCESS) {
            LogUtils.printError(TAG, "UrlConfig数据错误 errCode=${urlConfig?.errCode} data=$data")
            return
        }
        val dataBean = urlConfig.data
        if (dataBean == null) {
            LogUtils.printError(TAG, "UrlConfig数据错误 urlConfig.data为空，data=$data")
            return
        }
        dataBean.updateHostMap()
        dataBean.updateUdpHostList()
    }

    private fun UrlConfigData.updateHostMap() {
        // The map is built separately and then swapped in whole, so selectHost sees either the old
        // map or the complete new one.
        val map = ConcurrentHashMap<String, Set<String>>()
        hostInfo?.entrySet()?.forEach { entry ->
            val modelName = entry.key
            val hosts = mutableSetOf<String>()
            try {
                // A module whose value is not an array of objects is logged and left out; items
                // without "host" are skipped.
                entry.value.asJsonArray.forEach {
                    if (it.asJsonObject.has("host")) {
                        hosts.add(it.asJsonObject.get("host").asString)
                    }
                }
                map[modelName] = hosts
            } catch (e: Exception) {
                LogUtils.printError(TAG, "UrlConfig数据解析异常 $entry")
            }
        }
        hostMap = map
        LogUtils.printInfo(TAG, "获取HttpHost列表数据 hostMap=$hostMap")
    }

    private fun UrlConfigData.updateUdpHostList() {
        // The list only grows; addIfAbsent keeps each host once across repeated configs.
        this.udpHostList?.forEach { element ->
            val host = element.asString
            this@UrlConfigManager.udpHostList.addIfAbsent(host)
        }
        LogUtils.printInfo(TAG, "获取UdpHost列表数据 udpHostList=${this@UrlConfigManager.udpHostList}")
    }

    private fun retryRequest() {
        // Uses the params given to initConfig, which stay empty until it has run.
        execRequestConfig(currentHostAndPort, requestParams)
    }
}
