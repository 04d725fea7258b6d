/*
 * Wraps one StorageRouter, exposed read-only through the storage property.
 */
package app.storage12

import app.storage2.StorageRouter

class StorageHolder(val storage: StorageRouter)
