/*
 * Holds one process-wide, nullable listener that is told when an ad load is cancelled.
 */
package com.quadalio.adwrap

object AggregateWrap {

    var onLoadCancelCallback: OnLoadCancelCallback? = null
}
