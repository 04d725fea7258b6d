package app.webplugin

import android.app.Activity
import app.provider.Provider
import java.lang.ref.WeakReference

/**
 * The activity that the plugins act on: the one the host saw resume last, held weakly.
 */
class CurrentActivityProvider : Provider<Activity> {
    private var ref = WeakReference<Activity>(null)

    var currentActivity: Activity?
        get() = ref.get()
        set(value) {
            ref = WeakReference(value)
        }

    override fun isPresent(): Boolean = ref.get() != null

    override fun get(): Activity = ref.get() ?: throw NoSuchElementException("No current activity")
}
