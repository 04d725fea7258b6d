/*
 * Serializable state for a remembered user, combining an optional image, a required greeting and
 * user type, and optional password-field, link, button and biometric settings.
 */
package login.model

import app.settings.Label
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only image, greeting and rememberedUserType must be passed, though image may still be null. The
 * fixed serial name keeps the encoded name separate from the Kotlin package.
 */
@Serializable
@SerialName("com.example.component.ui.login.model.RememberedUserState")
data class RememberedUserState(
    val image: RememberedUserImage?,
    val greeting: Label,
    val userName: Label? = null,
    val passwordInputFieldConfig: InputFieldConfig? = null,
    val rememberPassword: ButtonLink? = null,
    val primaryButton: Button? = null,
    val biometricState: BiometricState? = null,
    val rememberedUserType: RememberedUserType,
)
