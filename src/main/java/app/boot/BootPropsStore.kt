/*
 * Keeps a properties file in the app's no-backup directory and records the first-boot time in it.
 * load falls back to empty Properties when reading fails, and recordFirstBoot holds lock while it
 * loads, clears and rewrites the file, so calls sharing that lock do not interleave.
 */
package app.boot

import android.content.Context
import app.util.AppUtils
import java.io.File
import java.util.Calendar
import java.util.Properties

class BootPropsStore(context: Context, filename: String) {
    val lock = Any()

    val file = File(
        "${context.noBackupFilesDir.path}${File.separator}",
        "$filename.boot.properties"
    ).also(AppUtils::ensureFileExists)

    /**
     * If fails, a new file will be created
     */
    fun load(): Properties {
        return runCatching {
            file.inputStream().use {
                Properties().also { props -> props.load(it) }
            }
        }.recoverCatching {
            AppUtils.ensureFileExists(file)
            Properties()
        }.getOrDefault(Properties())
    }

    fun recordFirstBoot() {
        synchronized(lock) {
            val props = load()
            // Clearing drops every other key, so afterwards the file holds only first_boot, stored
            // as epoch milliseconds.
            props.clear()
            props.setProperty("first_boot", Calendar.getInstance().timeInMillis.toString())
            with(AppUtils) { props.storePropertiesToFile(file) }
        }
    }
}
