/*
 * Groups an Algorithm with a key length and salt suffix; QuickData embeds it.
 */
package com.rensatec.sl.ar.android.secsdk.fido.model

import androidx.annotation.Keep

@Keep
internal data class QuickAuthData (
    val algorithm: Algorithm,
    val keyLength: Int,
    val saltSuffix: String
)
