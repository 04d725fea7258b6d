/*
 * Serializable button description whose properties map to the JSON keys id, text and style.
 */
package app.message.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.rensatec.component.ui.message.card.model.Button")
data class ButtonModel(
    @SerialName("id") val buttonId: String,
    @SerialName("text") val text: String,
    @SerialName("style") val style: ButtonStyle
) {
    /**
     * Prints buttonId under the label id.
     */
    override fun toString(): String = "Button(id=$buttonId, text=$text, style=$style)"
}
