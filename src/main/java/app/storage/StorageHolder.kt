/*
 * Base class for holders that wrap one StorageRouter; @Immutable tells Compose it may treat
 * instances as unchanging.
 */
package app.storage

import app.storage2.StorageRouter
import androidx.compose.runtime.Immutable

@Immutable
abstract class StorageHolder(
    val storage: StorageRouter
)
