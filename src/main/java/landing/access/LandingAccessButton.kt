/*
 * Serializable landing button model. The label-only constructor fills in the fixed login id and
 * the Idle type, with no progress parameters and no callback.
 */
package landing.access

import app.settings.Label
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Serializable
data class LandingAccessButton(
    val id: String,
    val label: Label,
    val type: ButtonType = ButtonType.Idle,
    val progressParams: ProgressParameters? = null,
    @Polymorphic
    val onProgressFinished: (() -> Unit)? = null,
) {
    constructor(label: Label) : this(LOGIN_BUTTON_ID, label)

    companion object {
        private const val LOGIN_BUTTON_ID = "landing-access-login-navigation"
    }
}
