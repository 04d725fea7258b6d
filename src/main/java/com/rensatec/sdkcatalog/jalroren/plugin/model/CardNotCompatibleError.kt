package com.rensatec.sdkcatalog.jalroren.plugin.model

import app.transaction.orDefault

/**
 * Maps Idemia code E002 to Jalroren code 1002; the message falls back when null.
 */
class CardNotCompatibleError(idemiaCode: String = "E002", message: String? = null) :
    JalrorenError(
        idemiaCode = idemiaCode,
        internalCode = 1002,
        message = message.orDefault("Card not compatible error")
    )
