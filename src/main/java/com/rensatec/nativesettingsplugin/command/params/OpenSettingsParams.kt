/*
 * Holds one setting string; @Keep stops shrinking from removing or renaming it.
 */
package com.rensatec.nativesettingsplugin.command.params

import androidx.annotation.Keep

@Keep
data class OpenSettingsParams(
    val setting: String,
)
