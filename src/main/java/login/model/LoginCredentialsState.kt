/*
 * Serializable settings for a credentials login screen; every property has a default, so
 * LoginCredentialsState() shows animation, uses CREATE and has no buttons.
 */
package login.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.rensatec.component.ui.login.model.LoginCredentialsState")
data class LoginCredentialsState(
    val showAnimation: Boolean = true,
    val builderType: BuilderType = BuilderType.CREATE,
    val loginButton: Button? = null,
    val rememberPassword: ButtonLink? = null,
    val inputs: List<HasInputFieldIdentifier>? = emptyList()
)
