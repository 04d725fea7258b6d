package androidx.camera.core.processing

import android.content.Context
import android.content.Intent
import androidx.camera.core.ImageProcessor
import com.appsflyer.internal.AFa1dSDK
import com.rensatec.sl.ar.android.secsdk.fido.FidoSdk
import com.rensatec.sl.ar.android.secsdk.fido.impl.FidoSdkImpl
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoSession
import futures.FutureAdapter

/**
 * Runs one of several deferred tasks chosen by opcode, with the three fields cast to the types
 * that opcode needs.
 */
class ProcessingRunnable(
    @JvmField val self: Any?,
    @JvmField val receiver: Any?,
    @JvmField val scope: Any?,
    @JvmField val opcode: Int,
) : Runnable {
    override fun run() {
        when (opcode) {
            0 -> {
                val processor = self as InternalImageProcessor?
                val completer = receiver as FutureAdapter.Completer?
                InternalImageProcessor.a(scope as ImageProcessor.Request?, processor, completer)
            }
            1 -> AFa1dSDK.d(self as AFa1dSDK?, receiver as Context?, scope as Intent?)
            2 -> FidoSdkImpl.invokeQuickAuthData(
                self as FidoSdkImpl?,
                receiver as FidoSdk.FidoQuickAuthDataCallback?,
                scope as FidoSession?
            )
            else -> {
                val context = self as Context
                val intent = receiver as Intent
                // The follow-up runnable is optional and runs only after the broadcast has been
                // sent.
                val runnable = scope as Runnable?
                context.sendBroadcast(intent)
                runnable?.run()
            }
        }
    }
}
