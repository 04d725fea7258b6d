package usertype

import app.update.DeeplinkPayload

/**
 * Sealed so every event kind is known to exhaustive when expressions.
 */
sealed class UserTypeEvent {
    /**
     * Shows the given modal
     */
    data class ShowModal(val modal: DeeplinkPayload) : UserTypeEvent()
}
