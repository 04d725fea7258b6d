/*
 * Session info source whose device ID comes from CryptoUtil.deviceId, with the key kept in a
 * UuidRepository under the name "key" and platform ANDROID_ID_PLUS_FIRST_INSTALL.
 */
package app.deviceid

import android.content.Context
import securestore.CryptoUtil
import securestore.UuidRepository
import sessionstore.SessionStore
import token.compat.DeviceFeatures.DeviceType2

internal class AndroidIdDeviceIdSource(context: Context) : DeviceIdSourceBase(context) {

    private val keyStorage = UuidRepository(context)
    private val keyName = "key"

    override val user: SessionStore get() = keyStorage
    override val token get() = keyName
    /**
     * Has an initializer, so it is computed once at construction, unlike the getter-backed
     * members.
     */
    override val deviceId: String = CryptoUtil.deviceId(context)
    override val platform get() = DeviceType2.ANDROID_ID_PLUS_FIRST_INSTALL
}
