/*
 * Stores the raw config text and the last successful "host:port" in a private SharedPreferences
 * file opened on first use.
 */
package com.zalrelin.fantasyhttpwrap.config

import android.content.Context
import android.content.SharedPreferences

/**
 * desc   : 远程地址配置存取管理器
 */
internal class UrlConfigPreference(context: Context) {

    private val sp: SharedPreferences by lazy {
        context.getSharedPreferences("fantasy_htt_url_config_sp", Context.MODE_PRIVATE)
    }

    fun getRawData(): String {
        // Returns an empty string when nothing is saved.
        return sp.getString("raw_data", "") ?: ""
    }

    fun getLastSucceedUdpHost(): String? {
        return sp.getString("last_succeed_udp_host", null)
    }

    fun saveRawData(value: String) {
        // apply writes asynchronously; a read right after still sees the new value.
        sp.edit().putString("raw_data", value).apply()
    }

    fun saveLastSucceedUdpHost(value: String?) {
        sp.edit().putString("last_succeed_udp_host", value).apply()
    }
}
