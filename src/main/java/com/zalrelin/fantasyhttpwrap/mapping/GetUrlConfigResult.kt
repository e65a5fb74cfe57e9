/*
 * Response holding URL config data and an optional error code.
 */
package com.zalrelin.fantasyhttpwrap.mapping

data class GetUrlConfigResult(var data: UrlConfigData?, var errCode: String?) {
}
