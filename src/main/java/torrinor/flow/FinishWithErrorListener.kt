/*
 * Reports a scanning error and closes the activity. It wraps the type and message in a
 * TorriNorError, broadcasts it within the app's own package, then finishes.
 */
package torrinor.flow

import android.content.Intent

import com.zenratro.torrinor.TorriNorError
import com.zenratro.torrinor.activities.TorriNorActivity

/**
 * notifica el error por broadcast y cierra la actividad
 */
class FinishWithErrorListener(private val activity: TorriNorActivity) : ErrorHandler {

    /**
     * informa de que ha ocurrido un error
     */
    override fun onError(stage: DocumentScanner, type: TorriNorError.ErrorType?, message: String?) {

        // A null type falls back to the generic ERROR type.
        val error =
            TorriNorError(type ?: TorriNorError.ErrorType.ERROR, message)

        val intent = Intent("TorriNorActivity.finished")
        intent.putExtra("success", false)
        intent.putExtra("error", error)
        val appCtx = activity.applicationContext
        // Setting the package keeps receivers in other apps from getting this broadcast.
        intent.setPackage(appCtx.applicationContext.packageName)
        appCtx.sendBroadcast(intent)

        activity.finish()
    }
}
