package cleanup

/**
 * The action of the reference that watches the cleaner itself: when the cleaner is gone there is
 * nothing left to release, so it does nothing; its reference leaving the list ends the loop.
 */
class CleanupHook : Runnable {
    override fun run() {}
}
