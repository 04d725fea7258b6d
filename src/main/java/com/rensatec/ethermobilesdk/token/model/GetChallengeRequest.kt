/*
 * Request for a named challenge on one token, with an integer time drift.
 */
package com.rensatec.ethermobilesdk.token.model

import androidx.annotation.Keep

@Keep
data class GetChallengeRequest(val tokenId: String, val challengeName: String, val timeDrift: Int)
