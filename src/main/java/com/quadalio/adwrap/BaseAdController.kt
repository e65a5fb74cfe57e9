/*
 * Forwards events from the given Lifecycle to abstract per-event hooks once addObserver is called,
 * and tracks visibility in isPause. ON_RESUME and ON_PAUSE update isPause before the subclass hook
 * runs, so the hook already sees the new state. On ON_DESTROY the hook runs first and then the
 * observer is removed, so the controller receives no further events.
 */
package com.quadalio.adwrap

import android.app.Activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.quadalio.common.utils.ActivityUtils

abstract class BaseAdController(val activity: Activity, private val lifecycle: Lifecycle) {

    /**
     * 判断Activity是否Destroy
     */
    fun isActivityDestroy(activity: Activity): Boolean {
        return ActivityUtils.assertActivityDestroyed(activity)
    }

    /**
     * Starts false, so a load made before the first ON_PAUSE is treated as visible.
     */
    var isPause: Boolean = false

    fun addObserver() {
        lifecycle.addObserver(lifecycleObserver)
    }

    fun removeObserver() {
        lifecycle.removeObserver(lifecycleObserver)
    }

    /**
     * Base-class initializers finish before any subclass init block, so a subclass may call
     * addObserver from its init.
     */
    private val lifecycleObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    onCreate()
                }
                Lifecycle.Event.ON_START -> {
                    onStart()
                }
                Lifecycle.Event.ON_RESUME -> {
                    isPause = false
                    onResume()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    isPause = true
                    onPause()
                }
                Lifecycle.Event.ON_STOP -> {
                    onStop()
                }
                Lifecycle.Event.ON_DESTROY -> {
                    onDestroy()
                    removeObserver()
                }
                else -> {

                }
            }
        }
    }

    abstract fun onCreate()

    abstract fun onResume()

    abstract fun onPause()

    abstract fun onStart()

    abstract fun onStop()

    abstract fun onDestroy()
}
