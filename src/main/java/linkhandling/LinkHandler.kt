package linkhandling

import android.app.Activity

/**
 * A link that the landing opens through an app feature of its own rather than by navigation (the
 * soft token generator's route): made ready before its route is compared, then asked whether it
 * can open on the screen.
 */
interface LinkHandler {
    fun prepare()

    fun isAvailable(activity: Activity): Boolean
}
