/*
 * A capture-flow stage that runs photo-selfie capture. running makes start and stop act at most
 * once per cycle. start writes selfie_challenge from the general configuration and the current
 * token into the photo-selfie configuration, tells preparer, then starts the capture with
 * PhotoSelfieCallback. pushStage queues it behind the previous stage.
 */
package torrinor.flow

import android.content.Context
import com.talbetro.vdphotoselfiecapture.VDPhotoSelfieCapture
import com.zenratro.torrinor.model.VDTorriNorViewModel
import app.dispatch.DelegatingHandler
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class SelfieCaptureStage(context: Context, model: VDTorriNorViewModel) : BaseCapture(context, model){
    val simpleName = SelfieCaptureStage::class.java.kotlin.simpleName
    val running = AtomicBoolean(false)
    val callback = PhotoSelfieCallback(this)

    var photoBytes: ByteArray? = null
        get() = field
        set(value) {
            field = value
        }
    var selfieBytes: ByteArray? = null
        get() = field
        set(value) {
            field = value
        }

    override fun start() {
        if (running.compareAndSet(false, true)) {
            // Throws IllegalArgumentException if the configuration is not loaded yet. running is
            // already true by then, so a later start does nothing.
            val config = requireNotNull(viewModel.photoSelfieConfiguration.value)
            val general_config = requireNotNull(viewModel.generalConfiguration.value)
            // Missing keys leave the configuration as it is. Present values overwrite livephoto
            // and jwstoken in that same object.
            general_config["selfie_challenge"]?.let { config["livephoto"] = it }
            viewModel.token.value?.let { config["jwstoken"] = it }

            preparer.onResult(this)
            VDPhotoSelfieCapture.start(callback, context, config)
        }
    }

    override fun stop() {
        stopped = true
        // stopped is set even when no capture ran. The capture is stopped only after a start that
        // set running.
        if (running.compareAndSet(true, false)) {
            VDPhotoSelfieCapture.stop(context)
        }
    }

    // Chains this stage after the last queued stage.
    fun pushStage(stages: LinkedList<DocumentScanner>) {
        // Same chaining as the document-select stage, with a different handler wrapped around this
        // stage.
        val last = stages.peekLast()
        if (last != null) {
            (last as BaseCapture).initializer = NoOpCaptureListener(6)
            last.successListener = DelegatingHandler(this, 4)
        }
        stages.offerLast(this)
    }
}
