package com.rensatec.sdkcatalog.jalroren.plugin.model

import app.transaction.orDefault

/**
 * Maps Idemia code E206 to Jalroren code 1013; the message falls back when null.
 */
class CancelledError(idemiaCode: String = "E206", message: String? = null) :
    JalrorenError(
        idemiaCode = idemiaCode,
        internalCode = 1013,
        message = message.orDefault("Cancelled error")
    )
