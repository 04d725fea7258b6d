package notifications

import kotlinx.serialization.Serializable

/**
 * The notification settings' state that the worker-backed store keeps: the kind of credential the
 * device's application is registered with, which picks the devices API path that unrolls it.
 */
@Serializable
class NotificationsState(val credentialType: CredentialType? = null) {
    enum class CredentialType { ONE }
}
