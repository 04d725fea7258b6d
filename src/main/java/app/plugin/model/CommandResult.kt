/*
 * Holds an integer code and an optional JSON payload. CodedValue fills the code with an enum
 * ordinal when it encodes one of these.
 */
package app.plugin.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
@SerialName("com.rensatec.cells.pluginkit.command.model.Result")
data class CommandResult(
    val code: Int,
    @Contextual
    val payload: JsonElement?,
) {
    /**
     * Prints the name Result, which matches the serial name's last segment.
     */
    override fun toString(): String = "Result(code=$code, payload=$payload)"
}
