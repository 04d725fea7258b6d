/*
 * Single-field request carrying panTruncated; @Keep keeps its name through code shrinking.
 */
package com.rensatec.plugin.google.pay.request

import androidx.annotation.Keep

@Keep
internal data class GetPushDataRequest(val panTruncated: String)
