/*
 * Mutable holder for the Android context, view model, a string cache and the state, result and
 * error callbacks; every field starts null, so readers must check before use.
 */
package torrinor.flow

import android.content.Context
import app.activity.MultiDelegate
import com.zenratro.torrinor.model.VDTorriNorViewModel
import java.util.HashMap

class CaptureContext {
    var context: Context? = null
    var viewModel: VDTorriNorViewModel? = null
    var cache: HashMap<String, String>? = null
    var stateListener: MultiDelegate? = null
    var resultHandler: CallbackHolder? = null
    var errorHandler: FinishWithErrorListener? = null

    companion object {
        @JvmField
        val TAG = CaptureContext::class.java.simpleName
    }
}
