/*
 * Serializable login screen state: a required form kind plus optional credentials and
 * remembered-user sub-states, both null by default.
 */
package login.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.rensatec.component.ui.login.model.LoginState")
data class LoginState(
    val loginType: FormKind,
    val loginCredentialsState: LoginCredentialsState? = null,
    val rememberedUserState: RememberedUserState? = null
)
