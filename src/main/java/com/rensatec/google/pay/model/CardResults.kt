package com.rensatec.google.pay.model

import androidx.annotation.Keep
import com.rensatec.google.pay.utils.TokenState

/** A card of the wallet, as the card search answers it. */
@Keep
data class CardResult(val panTruncated: String, val isDefaultToken: Boolean, val state: TokenState, val id: String)

/** A card that waits for the bank's verification. */
@Keep
data class CardPendingVerificationResult(val panTruncated: String, val id: String)

/** Where a card stands in the wallet; a card not there has no id. */
@Keep
data class CardStatus(val status: TokenState, val id: String? = null)

/** What the bank needs to push a card to this device's wallet. */
@Keep
data class PushDataResult(val deviceId: String, val walletId: String)
