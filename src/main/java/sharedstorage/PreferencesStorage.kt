package sharedstorage

import app.securestorage2.KeyValueStorage
import app.signature.Result2
import app.signature.StorageEntry
import com.google.gson.Gson
import java.io.StringReader

internal abstract class PreferencesStorage(
  private val preferences: KeyValueStorage,
  group: String,
) : StorageChain() {

  private val gson = Gson()

  override fun load(key: String): Result2<StorageEntry> {
    val json = preferences.getString(key, null, false)
    return when (json) {
      null -> Result2.Idle()
      else -> {
        val storageEntry = gson.fromJson(
          StringReader(json),
          StorageEntry::class.java
        )
        when(storageEntry.value){
          null -> Result2.Idle()
          else -> Result2.Success(storageEntry)
        }
      }
    }
  }

  override fun save(key: String, value: StorageEntry): Result2<Unit> {
    val json = gson.toJson(value)
    preferences.putString(key, json, false)
    return Result2.Success(Unit)
  }

  /** The value of [key] along the chain (this storage first, then its providers); null when none holds one. */
  fun getString(key: String): String? =
    (fetchEntry(key) as? Result2.Success)?.value?.value

  /** Stores [value] under [key] with its timestamps, here and along the chain. */
  fun putString(key: String, value: String?) = putWithTimestamp(key, value)

  /** An entry without a value reads as absent, so removing stores one along the chain. */
  fun remove(key: String) = putWithTimestamp(key, null)

  @Suppress("UNCHECKED_CAST")
  fun getAllEntries(): Map<String, StorageEntry> {
      return preferences.keys()
          .associate { it to preferences.getString(it, null, false) }
          .filter { it.value != null }
          .mapValues { gson.fromJson(StringReader(it.value as String), StorageEntry::class.java) } as Map<String, StorageEntry>
  }

}
