package com.rensatec.sdkcatalog.jalroren.plugin.model

import extensions.orDefault

/**
 * Carries no Idemia code; Jalroren code 1200 used when client initialization fails.
 */
class InitializeJalrorenClientError(message: String? = null) :
    JalrorenError(
        jalrorenErrorCode = 1200,
        message = message.orDefault("There has been an error initializing Jalroren client")
    )
