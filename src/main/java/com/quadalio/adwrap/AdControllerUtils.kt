/*
 * Maps a count of load failures to a retry delay in milliseconds that grows as failures rise.
 */
package com.quadalio.adwrap

object AdControllerUtils {

    const val DEFAULT_LOOP_TIME = 10 * 1000L

    /**
     * For example, errorCount 5 passes the >4 branch and gives five minutes, while 0 to 2 give 30
     * seconds.
     */
    fun getNextLoopTime(errorCount: Int): Long {
        return when {
            errorCount > 6 -> {
                10 * 60 * 1000L //10分钟
            }
            errorCount > 4 -> {
                5 * 60 * 1000L //5分钟
            }
            errorCount > 2 -> {
                1 * 60 * 1000L //1分钟
            }
            else -> {
                30 * 1000L //30秒
            }
        }
    }
}
