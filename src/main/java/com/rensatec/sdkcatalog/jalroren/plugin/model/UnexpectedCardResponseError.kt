/*
 * Error that fromOdaToJalroren builds for "E101", with internal code 1006, which matches
 * CODE_UNEXPECTED_CARD_RESPONSE; the message goes through orDefault.
 */
package com.rensatec.sdkcatalog.jalroren.plugin.model

import app.transaction.orDefault

class UnexpectedCardResponseError(
    idemiaCode: String = "E101",
    message: String? = null,
) : JalrorenError(
    idemiaCode = idemiaCode,
    internalCode = 1006,
    message = message.orDefault("Unexpected card response error"),
)
