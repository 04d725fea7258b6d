/*
 * Links storages into a doubly linked chain in which ProviderStorage links are appended after the
 * preference link. fetchEntry walks forward until some link loads a Success. putWithTimestamp
 * reads the current entry through the chain, builds an updated or new StorageEntry, and storeEntry
 * writes it to this link and each later one. saveToChain copies an entry backwards. Subclasses
 * supply only load and save.
 */
package sharedstorage

import app.signature.Result2
import app.signature.StorageEntry
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal abstract class StorageChain {

  private var next: StorageChain? = null
  protected var previous: StorageChain? = null

  /**
   * Recurses to the last link, so providers are queried in the order they were added.
   */
  fun addProvider(provider: ProviderStorage) {
    if(next == null){
      this.next = provider
      provider.previous = this
    } else {
      next?.addProvider(provider)
    }
  }

  /**
   * With links A→B→C and a hit only in C, C re-saves the entry to itself and to B, but A gets it
   * only through saveToChain in ProviderStorage.load. With no hit, the last link's Idle or Error
   * is returned.
   */
  fun fetchEntry(key: String): Result2<StorageEntry> {
    val local = this.load(key)
    return if (local is Result2.Success) {
      val result = local.value
      this.save(key, result)
      this.previous?.save(key, result)
      local
    } else {
      next?.fetchEntry(key) ?: local
    }
  }

  companion object {
    /**
     * One SimpleDateFormat per thread, because the class is not thread-safe. Locale.ROOT keeps
     * digits ASCII, and "Z" appends a numeric offset such as +0100.
     */
    private val timestampFormat = object : ThreadLocal<SimpleDateFormat>() {
      override fun initialValue(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT)
      }
    }
  }

  /**
   * Puts a [key] and a [value] into this storage. An existing entry is updated with the
   * new value and timestamp, otherwise a new entry is created.
   * @param key unique ID for the entry
   * @param value content
   */
  internal fun putWithTimestamp(key: String, value: String?) {
    val timestampNow = timestampFormat.get()?.format(Date())
      ?: SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT).format(Date())

    // This read can itself write the found entry back along the chain before the update.
    val oldEntry = fetchEntry(key)

    val updated = if (oldEntry is Result2.Success) {
      val current = oldEntry.value
      StorageEntry.update(current, value, timestampNow)
    } else {
      // A null value still creates an entry, and PreferencesStorage.load reads that as Idle, so
      // remove works for keys that were never stored.
      StorageEntry(value, timestampNow, timestampNow, "2.2.0")
    }

    this.storeEntry(key, updated)
  }

  /**
   * Save results are ignored, so a failing link does not stop the write to later links.
   */
  fun storeEntry(key: String, value: StorageEntry) {
    this.save(key, value)
    this.next?.storeEntry(key, value)
  }

  /**
   * Stops after the first link, which has no previous.
   */
  fun saveToChain(key: String, value: StorageEntry) {
    this.save(key, value)
    this.previous?.saveToChain(key, value)
  }

  abstract fun load(key: String): Result2<StorageEntry>
  abstract fun save(key: String, value: StorageEntry): Result2<Unit>
}
