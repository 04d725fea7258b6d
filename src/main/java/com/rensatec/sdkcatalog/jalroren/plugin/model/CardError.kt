package com.rensatec.sdkcatalog.jalroren.plugin.model

import app.transaction.orDefault

/**
 * Maps Idemia code E003 to Jalroren code 1003; null message uses default.
 */
class CardError(idemiaCode: String = "E003", message: String? = null) :
    JalrorenError(
        idemiaCode = idemiaCode,
        internalCode = 1003,
        message = message.orDefault("Card error")
    )
