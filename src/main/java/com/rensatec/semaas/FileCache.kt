/*
 * Keeps entries in memory, keyed by id, and mirrors them into one encrypted JSON file. Every
 * mutation changes the map under a shared lock and then calls flush. flush rewrites the entire
 * map: it JSON-encodes it, encrypts it through the Cipher and writes it via AtomicFile. load
 * reverses those steps and replaces the in-memory map with the file's contents.
 */
package com.rensatec.semaas

import androidx.core.util.AtomicFile

import com.rensatec.semaas.cache.MapCacheEntrySerializer
import com.rensatec.semaas.cache.mapCacheEntrySerializer

import java.io.File
import java.nio.charset.StandardCharsets

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

class FileCache<T>(
    file: File,
    private val cipher: Cipher,
    private val typeSerializer: KSerializer<T>
) {
    private val lock = Any()
    /**
     * Keyed by entry id, so adding an id that already exists overwrites the earlier entry.
     */
    private var _values: MutableMap<String, CacheEntry<T>> = mutableMapOf()
    private val file: AtomicFile = AtomicFile(file)
    private val json: Json = Json {
        ignoreUnknownKeys = true
    }
    private val mapSerializer: MapCacheEntrySerializer<T> = mapCacheEntrySerializer(typeSerializer)

    fun addEntries(entries: List<CacheEntry<T>>) = synchronized(lock) {
        entries.forEach { entry ->
            _values[entry.id] = entry
        }
        flush()
    }

    fun delete() = synchronized(lock) {
        file.delete()
    }

    /**
     * Returns a copy taken under the lock, so callers can iterate it while other threads mutate
     * the cache.
     */
    val values: Map<String, CacheEntry<T>> get() = synchronized(lock) { _values.toMap() }

    fun load() = synchronized(lock) {
        // With no file present, load leaves the current map untouched.
        if (file.baseFile.exists()) {
            val localFile = file.openRead()
            val readBytes = localFile.use { it.readBytes() }
            val result = json.decodeFromString(
                mapSerializer,
                cipher.decrypt(
                    String(readBytes, StandardCharsets.UTF_8)
                )
            )
            _values = result.toMutableMap()
        }
    }

    fun removeAll() = synchronized(lock) {
        _values = mutableMapOf()
        flush()
    }

    fun removeEntry(entries: List<CacheEntry<T>>) = synchronized(lock) {
        entries.forEach {
            _values.remove(it.id)
        }
        flush()
    }

    /**
     * Called only while the lock is held; finishWrite commits the new contents in one step.
     */
    private fun flush() {
        val outputStream = file.startWrite()
        val encrypted = cipher.encrypt(
            json.encodeToString(
                mapSerializer,
                _values
            )
        )
        val byteArray = encrypted.toByteArray(StandardCharsets.UTF_8)
        outputStream.write(byteArray)
        file.finishWrite(outputStream)
    }
}
