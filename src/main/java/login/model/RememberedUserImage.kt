/*
 * Serializable holder for a remembered user's picture, given as base64 text, an image id or an
 * avatar string.
 */
package login.model

import app.settings.ImageId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three fields default to null, so any or all may be absent, and the fixed serial name does
 * not change if the class moves to another package.
 */
@Serializable
@SerialName("com.example.component.ui.login.model.RememberedUserImage")
data class RememberedUserImage(
    val imageBase64: String? = null,
    val imageId: ImageId? = null,
    val avatar: String? = null,
)
