/*
 * Splash controllers implement loadSplash, and loadAd forwards any non-empty reason to the global
 * cancel callback with the SPLASH type.
 */
package com.quadalio.adwrap

import android.app.Activity
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle

import com.quadalio.core.constant.AggregateAdType

abstract class BaseSplashAdController(activity: Activity, lifecycle: Lifecycle) :
    BaseAdController(activity, lifecycle) {

    /**
     * If no callback is registered, the reason is only returned to the caller.
     */
    fun loadAd(adContainer: ViewGroup): String {
        val errStr = loadSplash(adContainer)
        if (errStr.isNotEmpty()) {
            AggregateWrap.onLoadCancelCallback?.onLoadCancel(
                AggregateAdType.SPLASH,
                errStr
            )
        }
        return errStr
    }

    abstract fun loadSplash(adContainer: ViewGroup): String
}
