package com.rensatec.sdkcatalog.jalroren.plugin.model

import app.transaction.orDefault

/**
 * Maps Idemia code E001 to Jalroren code 1001; the message falls back when null.
 */
class ConnectionError(idemiaCode: String = "E001", message: String? = null) :
    JalrorenError(
        idemiaCode = idemiaCode,
        internalCode = 1001,
        message = message.orDefault("Connection error")
    )
