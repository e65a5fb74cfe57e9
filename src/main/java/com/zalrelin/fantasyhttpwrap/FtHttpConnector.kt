/*
 * Wraps FtHttpCore requests as suspend calls that return parsed objects or null, and report
 * problems through an optional FtHttpFailedResult callback instead of throwing. toClass checks
 * connectivity first, then runs the request on the given dispatcher. toFtResponse builds on
 * toClass: it fetches the FtHttpResult envelope and Gson-parses its data into the caller's type.
 * toFtResponseListener applies the same envelope check to callback-style results.
 */
package com.zalrelin.fantasyhttpwrap

import android.content.Context
import com.zalrelin.fantasyhttpwrap.mapping.FtHttpFailedResult
import com.zalrelin.fantasyhttpwrap.mapping.FtHttpResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.net.client.request.model.FtHttpRequest
import app.json.GsonUtils
import lib.net.client.utils.NetworkUtils
import lib.net.core.FtHttpCore

/**
 * 获取解析过的java或kotlin对象，在 [context] 中执行请求
 */
suspend fun <R> FtHttpRequest.toClass(clazz: Class<R>, failedListener: ((FtHttpFailedResult) -> Unit)? = null, context: CoroutineContext = Dispatchers.IO): R? {
    val instance = FtHttpCore.getInstance()
    // When offline, the listener gets STATUS_CODE_FAILED_NETWORK_UNAVAILABLE and null is returned
    // without executing.
    return if (checkNetworkAvailable(this, instance.context, failedListener)) {
        withContext(context) {
            try {
                instance.execute(this@toClass, clazz)     //主动切换到指定线程执行任务
            } catch (e: Exception) {
                // Only thrown exceptions reach failedListener; a null result from execute is
                // returned with no callback.
                failedListener?.invoke(FtHttpFailedResult(FtHttpFailedResult.STATUS_CODE_FAILED_UNKNOWN, e.message, this@toClass))
                null
            }
        }
    } else {
        null
    }
}

fun checkNetworkAvailable(request: FtHttpRequest, context: Context, failedListener: ((FtHttpFailedResult) -> Unit)?): Boolean {
    if (!NetworkUtils.isNetworkAvailable(context)) {
        failedListener?.invoke(FtHttpFailedResult(FtHttpFailedResult.STATUS_CODE_FAILED_NETWORK_UNAVAILABLE, "网络不可用", request))
        return false
    }
    return true
}

/**
 * 获取实体类对象，通过协程获取实体数据，表现出同步的成功错误链式调用
 */
suspend fun <R> FtHttpRequest.toClassAndNotify(instance: FtHttpCore, clazz: Class<*>, succeedListener: (R?) -> Unit, failedListener: ((FtHttpFailedResult) -> Unit)?) {
    try {
        // Runs on the caller's coroutine context, with no dispatcher switch or network check,
        // unlike toClass.
        val data = instance.execute(this, clazz)
        @Suppress("UNCHECKED_CAST")
        succeedListener.invoke(data as? R?)
    } catch (e: Exception) {
        failedListener?.invoke(FtHttpFailedResult(FtHttpFailedResult.STATUS_CODE_FAILED_UNKNOWN, e.message, this))
    }
}

/**
 * A null payload becomes an empty string, and a blank payload counts as success. Only a non-blank
 * payload that fails to parse becomes DATA_FORMAT_ERROR. For example, a success code with data
 * "{bad" gives DATA_FORMAT_ERROR with the server msg.
 */
fun FtHttpRequest.toFtResponseListener(clazz: Class<*>, succeedListener: (Any?) -> Unit, failedListener: ((FtHttpFailedResult) -> Unit)?): (FtHttpResult) -> Unit = { ftHttpResult ->
    val data = ftHttpResult.data ?: ""
    val obj = GsonUtils.fromJsonSafe<Any>(data, clazz)
    val isFormatError = !data.isBlank() && obj == null
    //对返回服务器数据基本正确性判断，若出现异常则回调给接收方，而非在接收到数据后还再次进行异常判断
    if (FtHttpResult.STATUS_CODE_SUCCESS == FtHttpResult.getSuccessCode(ftHttpResult.errCode) && !isFormatError) {
        succeedListener.invoke(obj)
    } else {
        val errCode = if (isFormatError) FtHttpFailedResult.STATUS_CODE_FAILED_DATA_FORMAT_ERROR else ftHttpResult.errCode
        val errText = ftHttpResult.msg
        failedListener?.invoke(FtHttpFailedResult(errCode, errText, this))
    }
}

/**
 * [FtHttpResult] 是通用数据结构，需要解析后才能显示
 */
suspend fun <R> FtHttpRequest.toFtResponse(clazz: Class<R>, failedListener: ((FtHttpFailedResult) -> Unit)?): R? {
    // No listener is passed to toClass, so offline or thrown failures arrive only as a null
    // envelope. A null envelope is reported below as STATUS_CODE_FAILED with a null message.
    val ftHttpResult = toClass(FtHttpResult::class.java)
    return if (ftHttpResult != null && FtHttpResult.STATUS_CODE_SUCCESS == FtHttpResult.getSuccessCode(ftHttpResult.errCode)) {
        // If parsing fails, failedListener gets DATA_FORMAT_ERROR and the result is null.
        GsonUtils.fromJsonSafe<R>(ftHttpResult.data, clazz).also {
            if (it == null && !ftHttpResult.data.isNullOrBlank()) failedListener?.invoke(FtHttpFailedResult(FtHttpFailedResult.STATUS_CODE_FAILED_DATA_FORMAT_ERROR, ftHttpResult.msg, this))
        }
    } else {
        val errCode = ftHttpResult?.errCode ?: FtHttpFailedResult.STATUS_CODE_FAILED
        val errText = ftHttpResult?.msg
        failedListener?.invoke(FtHttpFailedResult(errCode, errText, this))
        null
    }
}
