/*
 * Runs an NFC capture session whose mode picks the permission callback: mode 1 uses
 * TagDetectionCallback and any other mode uses DelegatingHandler. The started flag makes
 * PermissionCallback.start run once per start. It also makes finish run only after a successful
 * start.
 */
package torrinor.flow

import android.content.Context
import app.dispatch.DelegatingHandler
import com.zenratro.torrinor.model.VDTorriNorViewModel
import detection.TagDetectionCallback
import app.contextdata.PermissionCallback
import java.util.concurrent.atomic.AtomicBoolean

internal class NfcScanSession(
    context: Context, viewModel: VDTorriNorViewModel, val mode: Int,
) : BaseCapture(context, viewModel) {
    val started = AtomicBoolean(false)
    val callback: PermissionCallback.Callback = when (mode) {
        1 -> TagDetectionCallback(this, 3)
        else -> DelegatingHandler(this, 5)
    }

    override fun start() {
        when(mode){
            1 -> {
                // compareAndSet turns a repeated start into a no-op until stop resets the flag.
                // Both branches perform the same steps with the callback chosen at construction.
                if (started.compareAndSet(false, true)) {
                    preparer.onResult(this)
                    PermissionCallback.start(
                        callback,
                        context,
                        viewModel.shouldLocate.value ?: false
                    )
                }
            }
            else -> {
                if (started.compareAndSet(false, true)) {
                    preparer.onResult(this)
                    PermissionCallback.start(
                        callback,
                        context,
                        viewModel.shouldLocate.value ?: false
                    )
                }
            }
        }
    }

    override fun stop() {
        // stopped is set even when the session never started, but finish is called only when it
        // did.
        stopped = true
        if (started.compareAndSet(true, false)) {
            PermissionCallback.finish(context)
        }
    }
}
