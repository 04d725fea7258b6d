/*
 * Carries one app action key; @Keep preserves it through code shrinking.
 */
package com.rensatec.plugin.plusti.model

import androidx.annotation.Keep

@Keep
data class GetFingerprintParams(val appActionKey: String)
