/*
 * Pairs a partial hash string with an integer count named times.
 */
package com.rensatec.ethermobilesdk.passchecker.model.internal

import androidx.annotation.Keep

@Keep
internal data class HaveBeenPwnedItem(
    val partialHash: String,
    val times: Int
)
