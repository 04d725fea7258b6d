package com.rensatec.sdkcatalog.jalroren.plugin.model

import app.transaction.orDefault

/**
 * Maps Idemia code E205 to Jalroren code 1012; the message falls back when null.
 */
class NotFoundError(idemiaCode: String = "E205", message: String? = null) :
    JalrorenError(
        idemiaCode = idemiaCode,
        internalCode = 1012,
        message = message.orDefault("Not found error")
    )
