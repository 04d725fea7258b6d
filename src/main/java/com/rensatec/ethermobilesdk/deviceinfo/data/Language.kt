/*
 * Pairs a language code with a language name, both as plain strings.
 */
package com.rensatec.ethermobilesdk.deviceinfo.data

import androidx.annotation.Keep

@Keep
data class Language (
    val languageCode: String,
    val languageName: String,
)
