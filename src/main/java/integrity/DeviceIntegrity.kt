package integrity

import android.provider.Settings
import app.result4.Result2
import app.result4.runCatching

/**
 * The device's integrity as the RenneMex repository checks it: whether developer mode (the
 * development settings) is switched on.
 */
internal fun checkIntegrity(context: IntegrityContext): Result2<Boolean> = runCatching {
    Settings.Global.getInt(context.appContext.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0
}
