/*
 * Result of a request that carries a code, a message and the data as plain text. Its companion
 * maps each accepted code to STATUS_CODE_SUCCESS, so isSuccess counts action-specific codes as
 * success as well as the plain success code.
 */
package com.zalrelin.fantasyhttpwrap.mapping

open class FtHttpResult constructor(
        override var errCode: String,
        override var msg: String?,
        open val data: String? = null
) : BaseFtHttpResult() {
    companion object {
        const val STATUS_CODE_SUCCESS = "000000" // 成功

        const val ERR_NUM_NOT_ATTENTION_SUCCESS = "602003" // 取消关注成功
        const val ERR_NUM_IS_ATTENTION_SUCCESS = "602001" // 关注成功

        const val ERR_NUM_BOOK_REVIEW_IS_LIKE_SUCCESS = "501001" //书评点赞
        const val ERR_NUM_BOOK_REVIEW_NOT_LIKE_SUCCESS = "501002" //取消书评点赞

        const val ERR_NUM_BOOK_LIST_IS_LIKE_SUCCESS = "502008" //推荐脍炙人口
        const val ERR_NUM_BOOK_LIST_NOT_LIKE_SUCCESS = "502009" //取消推荐脍炙人口

        const val ERR_NUM_TALK_IS_LIKE_SUCCESS = "503001" //章评点赞
        const val ERR_NUM_TALK_NOT_LIKE_SUCCESS = "503002" //取消章评点赞

        const val ERR_NUM_MSG_FLAG_READ_SUCCESS = "601003"//消息已读
        const val ERR_NUM_MSG_DEL_SUCCESS = "601001"//消息删除

        /**
         * Returns STATUS_CODE_SUCCESS for any code listed in ERR_NUM_OK_MAP and null for a null,
         * blank or unlisted code; for example, "501001" gives "000000" and "40001" gives null.
         */
        fun getSuccessCode(s: String?): String? {
            if (s == null || s.isBlank()) {
                return null
            }
            return ERR_NUM_OK_MAP.get(s)
        }

        /**
         * All eleven entries map to STATUS_CODE_SUCCESS, so adding a code here is what makes
         * isSuccess accept it.
         */
        private val ERR_NUM_OK_MAP: Map<String, String> = mapOf(
                Pair(STATUS_CODE_SUCCESS, STATUS_CODE_SUCCESS),
                Pair(ERR_NUM_BOOK_REVIEW_IS_LIKE_SUCCESS, STATUS_CODE_SUCCESS),
                Pair(ERR_NUM_BOOK_REVIEW_NOT_LIKE_SUCCESS, STATUS_CODE_SUCCESS),
                Pair(ERR_NUM_BOOK_LIST_IS_LIKE_SUCCESS, STATUS_CODE_SUCCESS),
                Pair(ERR_NUM_BOOK_LIST_NOT_LIKE_SUCCESS, STATUS_CODE_SUCCESS),
                Pair(ERR_NUM_TALK_IS_LIKE_SUCCESS, STATUS_CODE_SUCCESS),
                Pair(ERR_NUM_TALK_NOT_LIKE_SUCCESS, STATUS_CODE_SUCCESS),
                Pair(ERR_NUM_MSG_DEL_SUCCESS, STATUS_CODE_SUCCESS),
                Pair(ERR_NUM_MSG_FLAG_READ_SUCCESS, STATUS_CODE_SUCCESS),
                Pair(ERR_NUM_IS_ATTENTION_SUCCESS, STATUS_CODE_SUCCESS),
                Pair(ERR_NUM_NOT_ATTENTION_SUCCESS, STATUS_CODE_SUCCESS)
        )
    }

    /**
     * Written by hand because this is not a data class; it prints all three fields.
     */
    override fun toString(): String {
        return "FtHttpResult(errCode=$errCode, msg=$msg, data=$data)"
    }

}
