package activities

import android.app.Activity

/**
 * Work that needs the activity on screen; the activity tracker hands it the current one.
 */
fun interface ActivityConsumer {
    fun accept(activity: Activity)
}
