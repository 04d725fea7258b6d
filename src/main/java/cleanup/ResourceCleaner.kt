package cleanup

import java.lang.ref.ReferenceQueue
import java.util.Collections

/**
 * Runs clean-up actions once the objects they watch are gone: each watched object has a
 * [CleanupReference] in [references], which the garbage collector enqueues on [queue], where the
 * cleaner's [CleanerLoop] takes it and runs its action.
 */
class ResourceCleaner {
    val queue = ReferenceQueue<Any>()
    val references: MutableSet<CleanupReference> = Collections.synchronizedSet(HashSet())
}
