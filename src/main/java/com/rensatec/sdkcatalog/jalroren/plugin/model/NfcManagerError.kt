package com.rensatec.sdkcatalog.jalroren.plugin.model

import extensions.orDefault

/**
 * Carries no Idemia code; Jalroren code 1300 with a default message when null.
 */
class NfcManagerError(message: String? = null) :
    JalrorenError(
        jalrorenErrorCode = 1300,
        message = message.orDefault("NfcManager error")
    )
