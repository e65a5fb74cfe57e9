/*
 * Feed controllers implement loadFeeds, and loadAd reports any non-empty result to the global
 * cancel callback as a FEED cancellation.
 */
package com.quadalio.adwrap

import android.app.Activity
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle

import com.quadalio.core.constant.AggregateAdType

abstract class BaseFeedsAdController(activity: Activity, lifecycle: Lifecycle) :
    BaseAdController(activity, lifecycle) {

    /**
     * The reason string is returned unchanged, so callers get the same text that the callback
     * received.
     */
    fun loadAd(adContainer: ViewGroup): String {
        val errStr = loadFeeds(adContainer)
        if (errStr.isNotEmpty()) {
            AggregateWrap.onLoadCancelCallback?.onLoadCancel(
                AggregateAdType.FEED,
                errStr
            )
        }
        return errStr
    }

    abstract fun loadFeeds(adContainer: ViewGroup): String
}
