/*
 * Wraps a Play Integrity token String in Result2, and only this module can construct it.
 */
package com.rensatec.ethermobilesdk.devicemanager.model.output

import androidx.annotation.Keep
import app.result4.Result2

@Keep
data class RenneMexPlayIntegrityResponse internal constructor(
    val integrityToken: Result2<String>
)
