package com.rensatec.sdkcatalog.jalroren.plugin.model

import app.transaction.orDefault

/**
 * Carries no Idemia code; Jalroren code 1300 with a default message when null.
 */
class NfcManagerError(message: String? = null) :
    JalrorenError(
        internalCode = 1300,
        message = message.orDefault("NfcManager error")
    )
