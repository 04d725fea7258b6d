package com.rensatec.sdkcatalog.jalroren.plugin.model

import app.transaction.orDefault

/**
 * Maps Idemia code E207 to Jalroren code 1014; the message falls back when null.
 */
class AlreadyExistError(idemiaCode: String = "E207", message: String? = null) :
    JalrorenError(
        idemiaCode = idemiaCode,
        internalCode = 1014,
        message = message.orDefault("Already exists error")
    )
