/*
 * Base for device ID sources; storage builds a TokenLocalStorage on first access and returns that
 * same instance afterwards.
 */
package app.deviceid

import android.content.Context
import app.session2.SessionInfo
import app.tokens.TokenLocalStorage

internal abstract class DeviceIdSourceBase(context: Context) : SessionInfo {

    private val storageLazy = lazy { TokenLocalStorage(context) }
    val storage: TokenLocalStorage get() = storageLazy.value
}
