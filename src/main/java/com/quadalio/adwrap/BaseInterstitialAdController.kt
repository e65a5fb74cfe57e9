/*
 * Interstitial controllers implement loadInterstitial, and loadAd passes any non-empty reason to
 * the global cancel callback tagged INTERSTITIAL.
 */
package com.quadalio.adwrap

import android.app.Activity

import androidx.lifecycle.Lifecycle

import com.quadalio.core.constant.AggregateAdType

abstract class BaseInterstitialAdController(activity: Activity, lifecycle: Lifecycle) :
    BaseAdController(activity, lifecycle) {

    /**
     * An empty result means the request was sent, and it is returned without notifying anyone.
     */
    fun loadAd(): String {
        val errStr = loadInterstitial()
        if (errStr.isNotEmpty()) {
            AggregateWrap.onLoadCancelCallback?.onLoadCancel(
                AggregateAdType.INTERSTITIAL,
                errStr
            )
        }
        return errStr
    }

    abstract fun loadInterstitial(): String
}
