/*
 * Fallback for unmapped OdaException codes; idemiaCode defaults to "-1", and the internal code is
 * 1015.
 */
package com.rensatec.sdkcatalog.jalroren.plugin.model

import app.transaction.orDefault

class UnknownError(
    idemiaCode: String = "-1",
    message: String? = null,
) : JalrorenError(
    idemiaCode = idemiaCode,
    internalCode = 1015,
    message = message.orDefault("Unknown error"),
)
