package callback

import android.content.Intent

/** What the user did in a screen that a command opened for a result: the returned data, or cancel. */
interface UserActionCallback {
    fun onSmsReceived(data: Intent)

    fun onCancel()
}
