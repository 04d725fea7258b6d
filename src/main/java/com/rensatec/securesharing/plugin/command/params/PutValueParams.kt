/*
 * Pairs a non-null string key with a non-null string value.
 */
package com.rensatec.securesharing.plugin.command.params

import androidx.annotation.Keep

@Keep
data class PutValueParams(
    val key: String,
    val value: String
)
