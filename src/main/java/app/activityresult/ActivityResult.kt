package app.activityresult

import android.content.Intent
import errors.ErrorCode

/**
 * Success carries the result code and data intent; Failure carries an error code instead.
 */
sealed class ActivityResult {
    class Success(val resultCode: Int, val intent: Intent) : ActivityResult() {
        /** The returned intent, as the picker commands read it. */
        val data: Intent get() = intent
    }
    class Failure(val error: ErrorCode) : ActivityResult()
}
