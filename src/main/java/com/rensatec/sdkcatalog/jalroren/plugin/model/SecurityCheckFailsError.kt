/*
 * Error that fromOdaToJalroren builds for "E202", with internal code 1009; the message goes
 * through orDefault with fixed text.
 */
package com.rensatec.sdkcatalog.jalroren.plugin.model

import app.transaction.orDefault

class SecurityCheckFailsError(
    idemiaCode: String = "E202",
    message: String? = null,
) : JalrorenError(
    idemiaCode = idemiaCode,
    internalCode = 1009,
    message = message.orDefault("Security check fails error"),
)
