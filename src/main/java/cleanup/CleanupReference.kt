package cleanup

import java.lang.ref.PhantomReference
import java.lang.ref.ReferenceQueue

/**
 * Watches [referent]; once it is collected the reference arrives on [queue], and [clean] takes it
 * off [references] and runs [action], at most once.
 */
class CleanupReference(
    referent: Any,
    queue: ReferenceQueue<Any>,
    private val references: MutableSet<CleanupReference>,
    private val action: Runnable
) : PhantomReference<Any>(referent, queue) {

    fun clean() {
        if (references.remove(this)) {
            clear()
            action.run()
        }
    }
}
