package com.zalrelin.fantasyhttp.rxhttp

/**
 * 上传文件(带进度)
 */
suspend fun uploadProgress(
    progress: Int,
    currentSize: Long,
    totalSize: Long,
) {

}
