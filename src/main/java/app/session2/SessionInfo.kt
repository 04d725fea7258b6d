package app.session2

import token.compat.DeviceFeatures
import sessionstore.SessionStore

/**
 * Session information exposed by the session component.
 */
interface SessionInfo {
    /**
     * Returns the user session data.
     */
    val user: SessionStore

    /**
     * Returns the current token.
     */
    val token: String

    /**
     * Returns the device type used for the current session.
     */
    val platform: DeviceFeatures.DeviceType2

    /**
     * Returns the unique identifier for the current device.
     */
    val deviceId: String
}
