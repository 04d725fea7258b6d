package com.rensatec.sdkcatalog.jalroren.plugin.model

import app.transaction.orDefault

/**
 * Maps Idemia code E100 to Jalroren code 1005; the message falls back when null.
 */
class InternalError(idemiaCode: String = "E100", message: String? = null) :
    JalrorenError(
        idemiaCode = idemiaCode,
        internalCode = 1005,
        message = message.orDefault("Internal error")
    )
