package com.rensatec.sdkcatalog.jalroren.plugin.model

import app.transaction.orDefault

/**
 * Maps Idemia code E004 to Jalroren code 1004; null message uses default.
 */
class CounterError(idemiaCode: String = "E004", message: String? = null) :
    JalrorenError(
        idemiaCode = idemiaCode,
        internalCode = 1004,
        message = message.orDefault("Counter error")
    )
