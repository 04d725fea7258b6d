/*
 * Base for the event clients, holding one ReactiveRepository. Its FileCache sits in the app's
 * files directory under a SHA-256 name of host plus path, using the given cipher and serializer.
 * Timing, chunk size and data source come from the config, and subclasses add events to the
 * repository.
 */
package com.rensatec.semaas.client

import android.content.Context
import com.rensatec.semaas.Cipher
import com.rensatec.semaas.FileCache
import com.rensatec.semaas.ReactiveRepository
import com.rensatec.semaas.ServiceConfig
import com.rensatec.semaas.datasource.DataSource
import com.rensatec.semaas.extension.sha256
import kotlinx.serialization.KSerializer
import kotlin.concurrent.thread

/**
 * Base client owning a repository backed by a file cache of its own host and path.
 */
abstract class Client<T>(
    context: Context,
    config: ServiceConfig,
    dataSource: DataSource<T>,
    cipher: Cipher,
    serializer: KSerializer<T>
) {
    val repository = ReactiveRepository(
        cache = FileCache(
            onDisk = context.filesDir.resolve(
                relative = (config.host + config.path).sha256()
            ),
            cipher = cipher,
            serializer = serializer
        ),
        timeSpan = config.timeSpan,
        chunkSize = config.chunkSize,
        dataSource = dataSource
    )

    fun loadPreviouslySavedWork() {
        // Each call starts a new thread and returns at once; nothing waits for or joins it.
        thread { repository.loadFromCache() }
    }
}
