/*
 * Reward video controllers implement loadRewardVideo, and loadAd reports a non-empty reason to the
 * global cancel callback as REWARD_VIDEO.
 */
package com.quadalio.adwrap

import android.app.Activity

import androidx.lifecycle.Lifecycle

import com.quadalio.core.constant.AggregateAdType

abstract class BaseRewardVideoAdController(activity: Activity, lifecycle: Lifecycle) :
    BaseAdController(activity, lifecycle) {

    /**
     * The preload flag, false by default, is passed straight to loadRewardVideo.
     */
    fun loadAd(preload: Boolean = false): String {
        val errStr = loadRewardVideo(preload)
        if (errStr.isNotEmpty()) {
            AggregateWrap.onLoadCancelCallback?.onLoadCancel(
                AggregateAdType.REWARD_VIDEO,
                errStr
            )
        }
        return errStr
    }

    abstract fun loadRewardVideo(preload: Boolean = false): String
}
