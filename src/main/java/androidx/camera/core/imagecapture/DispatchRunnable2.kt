package androidx.camera.core.imagecapture

import android.hardware.SensorEvent
import android.view.View
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.processing.SurfaceProcessorWithExecutor
import androidx.fragment.app.strictmode.Violation
import com.appsflyer.internal.AFa1dSDK
import com.appsflyer.internal.AFf1dSDK
import com.appsflyer.internal.AFf1pSDK
import com.dorrotro.android.client.utils.ViewWrapper
import component.ComponentContext
import delegate.FormFactory
import app.security.interceptor.SecurityComponent
import strictmode.StrictModeSupport
import java.util.concurrent.Callable

/**
 * Dispatches one of several deferred actions by opcode; self and other are cast to the types that
 * opcode expects, so a mismatched pair fails with ClassCastException.
 */
class DispatchRunnable2(
    @JvmField val opcode: Int,
    @JvmField val self: Any?,
    @JvmField val other: Any?,
) : Runnable {
    override fun run() {
        when (opcode) {
            0 -> TakePictureRequest.a(self as TakePictureRequest?, other as ImageCaptureException?)
            1 -> SurfaceProcessorWithExecutor.a(self as SurfaceProcessorWithExecutor?, other as SurfaceRequest?)
            2 -> {
                val name = self as String?
                val violation = other as Violation
                @Suppress("UNUSED_VARIABLE")
                val policy = StrictModeSupport.defaultPolicy
                @Suppress("UNUSED_VARIABLE")
                val message = "Policy violation with PENALTY_DEATH in $name"
                // Rethrowing the violation on the target thread is what makes the death penalty
                // crash the process.
                throw violation
            }
            3 -> AFa1dSDK.c(self as AFa1dSDK?, other as AFf1pSDK?)
            4 -> AFf1dSDK.a(self as AFf1dSDK?, other as SensorEvent?)
            5 -> {
                val component: ComponentContext = self as SecurityComponent
                val values = other as Map<*, *>?
                component.send(SecurityComponent.DEFAULT_CHANNEL, values)
            }
            // Runs the callable and routes its result or exception to the listener, so a failing
            // call never escapes run().
            6 -> {
                val callable = self as Callable<*>
                val listener = other as FormFactory.Listener?
                try {
                    val result = callable.call()
                    (listener as FormFactory.ListenerImpl).componentSubscriptionService.onNext(result)
                } catch (e: Exception) {
                    (listener as FormFactory.ListenerImpl).componentSubscriptionService.onError(e)
                }
            }
            else -> {
                // Every opcode not listed above falls through to this branch.
                val text = self as String?
                ViewWrapper.b(other as View?, text)
            }
        }
    }
}
