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
    fun getUser(): SessionStore

    /**
     * Returns the current token.
     */
    fun getToken(): String

    /**
     * Returns the device type used for the current session.
     */
    fun getPlatform(): DeviceFeatures.DeviceType2

    /**
     * Returns the unique identifier for the current device.
     */
    fun getDeviceId(): String
}
