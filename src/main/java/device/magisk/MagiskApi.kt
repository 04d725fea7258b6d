/*
 * Pairs an Android Context with a nullable Magisk service connection, initially null.
 */
package device.magisk

import android.content.Context

class MagiskApi(
    val context: Context
) {
    var connection: MagiskServiceConnection? = null
}
