package com.rensatec.sdkcatalog.jalroren.plugin.model

import app.transaction.orDefault

/**
 * Maps Idemia code E203 to Jalroren code 1010; the message falls back when null.
 */
class LimitReachedError(idemiaCode: String = "E203", message: String? = null) :
    JalrorenError(
        idemiaCode = idemiaCode,
        internalCode = 1010,
        message = message.orDefault("Limit reached error")
    )
