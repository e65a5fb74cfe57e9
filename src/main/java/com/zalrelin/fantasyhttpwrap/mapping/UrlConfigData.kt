/*
 * URL config payload kept as raw Gson JSON trees, both nullable.
 */
package com.zalrelin.fantasyhttpwrap.mapping

import com.google.gson.JsonArray
import com.google.gson.JsonObject

data class UrlConfigData(
        val udpHostList: JsonArray?,
        val hostInfo: JsonObject?)
