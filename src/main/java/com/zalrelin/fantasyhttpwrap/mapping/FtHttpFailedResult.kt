/*
 * Failure result that keeps the failed request along with the error code and message. None of the
 * companion's failure codes appear in FtHttpResult's success map, so isSuccess returns false for
 * each of them.
 */
package com.zalrelin.fantasyhttpwrap.mapping

import lib.net.client.request.model.FtHttpRequest

data class FtHttpFailedResult(
        override var errCode: String,
        override var msg: String? = null,
        var requestParam: FtHttpRequest
) : BaseFtHttpResult() {

    companion object {
        val STATUS_CODE_FAILED = "40000"
        val STATUS_CODE_FAILED_NETWORK_UNAVAILABLE = "40001" // 网络不可用
        val STATUS_CODE_FAILED_DATA_FORMAT_ERROR = "40002" // 后台数据解析错误
        val STATUS_CODE_FAILED_NOT_LOGIN = "200001" //未登陆
        val STATUS_CODE_FAILED_LOGIN_ANOTHER = "200002" //帐号在其它地点登录
        val STATUS_CODE_FAILED_UNKNOWN = "100999" // 未知错误
        val STATUS_CODE_REPEAT_UPDATE = "200015"
    }

}
