/*
 * Pairs an optional package id with an optional PlatformType, kept from shrinking.
 */
package com.rensatec.actionlauncher.plugin.params

import androidx.annotation.Keep
import platform.PlatformType

@Keep
data class MarketParams(
    val packageId: String?,
    val platformType: PlatformType?
)
