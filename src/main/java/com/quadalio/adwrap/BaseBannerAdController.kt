/*
 * Banner controllers implement loadBanner. loadAd wraps it and, when it returns a non-empty
 * reason, passes that reason to the global cancel callback with the BANNER type.
 */
package com.quadalio.adwrap

import android.app.Activity
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle

import com.quadalio.core.constant.AggregateAdType

abstract class BaseBannerAdController(activity: Activity, lifecycle: Lifecycle) :
    BaseAdController(activity, lifecycle) {

    /**
     * Open, so subclasses may change how a load is started or reported.
     */
    open fun loadAd(adContainer: ViewGroup): String {
        val errStr = loadBanner(adContainer)
        if (errStr.isNotEmpty()) {
            AggregateWrap.onLoadCancelCallback?.onLoadCancel(
                AggregateAdType.BANNER,
                errStr
            )
        }
        return errStr
    }

    abstract fun loadBanner(adContainer: ViewGroup): String
}
