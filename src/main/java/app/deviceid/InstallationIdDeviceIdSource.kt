/*
 * Session info source keyed on the app's install time in hexadecimal, with the key kept in
 * SecureStorage under "tserialization" and platform ANDROID_OS_INSTALLATION.
 */
package app.deviceid

import android.content.Context
import app.secure.SecureStorage
import sessionstore.SessionStore
import token.compat.DeviceFeatures.DeviceType2
import renvevel.internal.getInstallTime

internal class InstallationIdDeviceIdSource(context: Context) : DeviceIdSourceBase(context) {

    private val keyStorage = SecureStorage(context)
    private val keyName = "tserialization"

    override val user: SessionStore get() = keyStorage
    override val token get() = keyName
    /**
     * Evaluated once at construction; toString(16) writes the install time in base 16, so 255
     * becomes "ff".
     */
    override val deviceId: String = context.getInstallTime().toString(16)
    override val platform get() = DeviceType2.ANDROID_OS_INSTALLATION
}
