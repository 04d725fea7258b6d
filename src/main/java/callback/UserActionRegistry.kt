package callback

import app.activityresult.ActivityResult
import app.activityresult.ResultCallbackHolder

/**
 * The callback of the screen a command opens through ResultHandlerActivity: setting it puts it in
 * the activity's result slot, so the screen's data (or its cancel) reaches it once.
 */
object UserActionRegistry {
    var userActionCallback: UserActionCallback? = null
        set(value) {
            field = value
            ResultCallbackHolder.callback = value?.let { callback ->
                { result: ActivityResult ->
                    when (result) {
                        is ActivityResult.Success -> callback.onSmsReceived(result.intent)
                        is ActivityResult.Failure -> callback.onCancel()
                    }
                }
            }
        }
}
