package com.rensatec.sdkcatalog.jalroren.plugin.model

import app.transaction.orDefault

/**
 * Maps Idemia code E204 to Jalroren code 1011; the message falls back when null.
 */
class DeclinedError(idemiaCode: String = "E204", message: String? = null) :
    JalrorenError(
        idemiaCode = idemiaCode,
        internalCode = 1011,
        message = message.orDefault("Declined error")
    )
