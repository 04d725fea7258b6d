package com.rensatec.sdkcatalog.jalroren.plugin.model

import app.transaction.orDefault

/**
 * Maps Idemia code E201 to Jalroren code 1008; the message falls back when null.
 */
class CheckFailsError(idemiaCode: String = "E201", message: String? = null) :
    JalrorenError(
        idemiaCode = idemiaCode,
        internalCode = 1008,
        message = message.orDefault("Check fails error")
    )
