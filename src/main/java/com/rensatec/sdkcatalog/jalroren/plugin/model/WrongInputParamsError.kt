/*
 * Error built for "E200" with internal code 1007; callers may pass another idemiaCode, and the
 * message goes through orDefault.
 */
package com.rensatec.sdkcatalog.jalroren.plugin.model

import app.transaction.orDefault

class WrongInputParamsError(
    idemiaCode: String = "E200",
    message: String? = null,
) : JalrorenError(
    idemiaCode = idemiaCode,
    internalCode = 1007,
    message = message.orDefault("Wrong input params error"),
)
