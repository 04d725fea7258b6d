package com.rensatec.sdkcatalog.jalroren.plugin.model

import app.transaction.orDefault

/**
 * Carries no Idemia code; Jalroren code 1100 with a default message when null.
 */
class ErrorUnexpected(message: String? = null) :
    JalrorenError(
        internalCode = 1100,
        message = message.orDefault("An unexpected error occurred")
    )
