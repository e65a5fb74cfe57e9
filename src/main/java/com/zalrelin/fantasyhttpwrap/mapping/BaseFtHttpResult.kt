/*
 * Result base holding a code and a message; success depends on FtHttpResult's code map.
 */
package com.zalrelin.fantasyhttpwrap.mapping

abstract class BaseFtHttpResult {
    abstract var errCode: String
    abstract var msg: String?

    fun isSuccess(): Boolean {
        return FtHttpResult.getSuccessCode(errCode) == FtHttpResult.STATUS_CODE_SUCCESS
    }
}
