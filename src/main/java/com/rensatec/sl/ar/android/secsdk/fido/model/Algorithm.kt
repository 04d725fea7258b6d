/*
 * Holds an algorithm name with its minimum iteration count, nested inside QuickAuthData.
 */
package com.rensatec.sl.ar.android.secsdk.fido.model

import androidx.annotation.Keep

@Keep
internal data class Algorithm (
    val minIterations: Int,
    val name: String
)
