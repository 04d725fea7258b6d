/*
 * Request holding one TokenActivation; @Keep stops shrinking from removing or renaming it.
 */
package com.rensatec.ethermobilesdk.token.model

import androidx.annotation.Keep

@Keep
data class ActivateTokenRequest(val activation: TokenActivation)
