/*
 * Serializable error entry; parameters is @Transient, so it is never encoded and decodes as empty.
 */
package model.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("com.rensatec.component.dm.dortevan.data.model.ErrorMessage")
internal data class ErrorMessage(
    val code: String,
    val message: String,
    val type: String,
    @Transient
    val parameters: List<String> = listOf<String>()
) {

    /**
     * Text after the last '#', with spaces turned into underscores: "x#Not found" gives
     * "Not_found"; without '#' the whole message is used.
     */
    internal val resourceKey: String by lazy {
        message.split("#").last().replace(" ", "_")
    }

}
