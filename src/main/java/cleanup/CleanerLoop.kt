package cleanup

import java.lang.ref.ReferenceQueue

/**
 * The cleaner thread's loop: while any reference is watched, waits for the next collected one on
 * [queue] and cleans it. [kind] 0 is the cleaner's loop, the only one there is.
 */
class CleanerLoop(
    private val kind: Int,
    private val queue: ReferenceQueue<Any>,
    private val references: MutableSet<CleanupReference>
) : Runnable {

    override fun run() {
        while (references.isNotEmpty()) {
            try {
                (queue.remove() as? CleanupReference)?.clean()
            } catch (e: InterruptedException) {
                // Interrupted while waiting: the loop checks the watched references again.
            }
        }
    }
}
