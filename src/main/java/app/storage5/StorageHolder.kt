package app.storage5

import app.storage2.StorageRouter

/**
 * Internal wrapper that only holds a StorageRouter reference.
 */
internal class StorageHolder(val storage: StorageRouter)
