/*
 * Serializable pairing of a button title with a visibility flag.
 */
package selvenex.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.rensatec.component.ui.modal.selvenex.model.ButtonConfig")
data class ButtonConfig(
    val title: String,
    val isVisible: Boolean = false
) {
    /**
     * Title-only calls resolve to this overload, so they yield a visible button rather than the
     * false default.
     */
    constructor(title: String) : this(title,true)
}
