/*
 * Context helpers read the first install time of the system "android" package, resolve the storage
 * mode from string resources, and copy serialized tokens into RenveVelStorage. relayValues needs a
 * mode, which getStorageMode supplies or returns null for.
 */
package renvevel.internal

import android.content.Context
import com.rensatec.ethermobilesdk.renvevel.R
import com.rensatec.ethermobilesdk.renvevel.RenveVelStorage
import kotlinx.coroutines.runBlocking
import storage.StorageMode

internal fun Context.getInstallTime(): Long =
  this.packageManager.getPackageInfo("android", 0).firstInstallTime

internal fun Context.getStorageMode(): StorageMode? =
  this.resources?.let { resources ->
    val privStringId = resources.getString(R.string.renvevel_storage_mode_private)
    val sharedStringId = resources.getString(R.string.renvevel_storage_mode_shared)
    // The mode strings are checked in order, so PRIVATE wins if both are equal; any other value is
    // logged and yields null.
    when (resources.getString(R.string.renvevel_storage_mode)) {
      privStringId -> StorageMode.PRIVATE
      sharedStringId -> StorageMode.SHARED
      else -> {
        logError(
          """
                        Could not determine RenveVel storage mode. 
Did you forget to set R.string.renvevel_storage_mode in strings.xml?
You must use one of:
    @string/renvevel_storage_mode_shared
    @string/renvevel_storage_mode_private
                    """.trimIndent(), null
        )
        null
      }
    }
  }


internal fun Context.relayValues(values: Map<String, String?>, storageMode: StorageMode) {
  val tokenStorage = RenveVelStorage(this, storageMode)
  runBlocking {
    // The "ids" entry is skipped; a null value deletes that token, otherwise its JSON is written,
    // all while blocking the calling thread.
    values
      .filterKeys { it != "ids" }
      .forEach { (id, serializedValue) ->
        if (serializedValue != null) {
          tokenStorage.writeTokenJson(id, serializedValue)
        } else {
          tokenStorage.deleteToken(id)
        }
      }
  }
}
