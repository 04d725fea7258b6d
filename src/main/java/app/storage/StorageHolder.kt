package app.storage

import app.storage2.StorageRouter
import pp0.e_2

/**
 * Subclasses get the storage router at construction and keep that same instance for their
 * lifetime.
 */
@e_2
abstract class StorageHolder(
    val storage: StorageRouter
)
