package com.quadalio.adwrap

import com.quadalio.core.api.AggregateAD

object AggregateADUtils {

    /**
     * True when the space may not load or show ads now: SDK not initialized, unknown space, or a
     * shield window matches.
     */
    fun isShieldingAdvertising(spaceId: Int): Boolean {
        return AggregateAD.isShieldingAdvertising(spaceId)
    }
}
