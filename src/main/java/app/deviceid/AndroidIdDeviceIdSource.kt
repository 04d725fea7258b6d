package app.deviceid

import android.content.Context
import app.androidid.AndroidIdKeyStorage
import app.androidid.AndroidIdUtils
import sessionstore.SessionStore
import token.compat.DeviceFeatures.DeviceType2

internal class AndroidIdDeviceIdSource(context: Context) : DeviceIdSourceBase(context) {

    private val keyStorage = AndroidIdKeyStorage(context)
    private val keyName = "key"

    override val user: SessionStore get() = keyStorage
    override val token get() = keyName
    override val deviceId: String = AndroidIdUtils.deviceId(context)
    override val platform get() = DeviceType2.ANDROID_ID_PLUS_FIRST_INSTALL
}
