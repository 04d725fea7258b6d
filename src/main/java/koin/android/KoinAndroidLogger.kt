/*
 * Sends Koin messages at warning level to Logcat under the "[Koin]" tag; errors and all other
 * levels are dropped.
 */
package koin.android

import android.util.Log
import org.koin.core.logger.Level
import org.koin.core.logger.Logger

// Forwards only warnings to Logcat.
class KoinAndroidLogger(level: Level): Logger(level) {

    override fun display(level: Level, msg: String) {
        if (level == Level.WARNING) Log.w("[Koin]", msg)
    }
}
