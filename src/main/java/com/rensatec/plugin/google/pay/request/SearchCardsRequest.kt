/*
 * Request with one optional state string; unlike the other requests, null is allowed.
 */
package com.rensatec.plugin.google.pay.request

import androidx.annotation.Keep

@Keep
internal data class SearchCardsRequest(val state: String?)
