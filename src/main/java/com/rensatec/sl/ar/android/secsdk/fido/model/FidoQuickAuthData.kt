/*
 * Public data holder for aaid, tenant and user id; the authenticator type is optional and defaults
 * to null.
 */
package com.rensatec.sl.ar.android.secsdk.fido.model

import androidx.annotation.Keep

@Keep
data class FidoQuickAuthData (
    val aaid: String,
    val fidoAuthenticatorType: FidoAuthenticatorType? = null,
    val tenant: String,
    val userId: String
)
