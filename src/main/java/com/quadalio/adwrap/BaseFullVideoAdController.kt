/*
 * Full-screen video controllers implement loadFullVideo; a non-empty result from loadAd is
 * reported to the global cancel callback as FULL_SCREEN.
 */
package com.quadalio.adwrap

import android.app.Activity

import androidx.lifecycle.Lifecycle

import com.quadalio.core.constant.AggregateAdType

abstract class BaseFullVideoAdController(activity: Activity, lifecycle: Lifecycle) :
    BaseAdController(activity, lifecycle) {

    /**
     * No callback is sent when the result is empty.
     */
    fun loadAd(): String {
        val errStr = loadFullVideo()
        if (errStr.isNotEmpty()) {
            AggregateWrap.onLoadCancelCallback?.onLoadCancel(
                AggregateAdType.FULL_SCREEN,
                errStr
            )
        }
        return errStr
    }

    abstract fun loadFullVideo(): String
}
