package com.rensatec.sdkcatalog.jalroren.plugin.model

import app.transaction.orDefault

/**
 * Carries no Idemia code; Jalroren code 1200 used when client initialization fails.
 */
class InitializeJalrorenClientError(message: String? = null) :
    JalrorenError(
        internalCode = 1200,
        message = message.orDefault("There has been an error initializing Jalroren client")
    )
