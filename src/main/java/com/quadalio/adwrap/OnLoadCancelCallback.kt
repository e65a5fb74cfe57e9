package com.quadalio.adwrap

/**
 * 取消加载广告回调
 */
interface OnLoadCancelCallback {
    /**
     * 需要取消加载广告
     * @param code 取消加载的错误代码
     * @param msg 取消加载的错误信息
     */
    fun onLoadCancel(code: Int, msg: String)
}
