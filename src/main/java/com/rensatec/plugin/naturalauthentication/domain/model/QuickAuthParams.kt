/*
 * Holds a single flag saying whether quick authentication is enabled.
 */
package com.rensatec.plugin.naturalauthentication.domain.model

import androidx.annotation.Keep

@Keep
data class QuickAuthParams(
        val quickAuthEnabled: Boolean
)
