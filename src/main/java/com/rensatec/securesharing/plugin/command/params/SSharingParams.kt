/*
 * Wraps a single non-null string key in a data class.
 */
package com.rensatec.securesharing.plugin.command.params

import androidx.annotation.Keep

@Keep
data class SSharingParams(val key: String)
