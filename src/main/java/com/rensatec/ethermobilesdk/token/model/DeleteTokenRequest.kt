/*
 * Internal request naming one token by id; @Keep keeps its field name.
 */
package com.rensatec.ethermobilesdk.token.model

import androidx.annotation.Keep

@Keep
internal data class DeleteTokenRequest(val tokenId: String)
