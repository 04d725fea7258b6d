/*
 * CommandError subtype that passes its numeric code and message straight to the parent
 * constructor.
 */
package app.result

import com.rensatec.plugin.kit.command.model.CommandError

class CodedError(code: Int, message: String): CommandError(code, message)
