/*
 * Holds recognized card details as strings, including both redacted and full card numbers; @Keep
 * protects it from code shrinking.
 */
package com.rensatec.ocrcard.command.response

import androidx.annotation.Keep

@Keep
data class CreditCardResponse(
    val cardType: String,
    val redactedCardNumber: String,
    val cardNumber: String,
    val expiryMonth: String,
    val expiryYear: String,
    val cvv: String,
    val postalCode: String,
    val cardHolderName: String
)
