/*
 * Turns a bound-service callback into a resumed coroutine. The caller's continuation gets the
 * Boolean result of the remote checkMagisk call. It gets an Error instead when that call throws,
 * the binding is null or the binding dies. A resumed flag turns every outcome after the first into
 * a no-op. When shouldUnbind is set, the holder's stored connection is unbound after a successful
 * check. Disconnects are only logged.
 */
package device.magisk

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.device2.toBooleanResult
import app.di.MagiskServiceApi
import app.result4.Result2
import app.result4.getOrThrow
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import app.coroutine.runAndLogError

class MagiskServiceConnection(
    private val holder: MagiskApi,
    private val continuation: Continuation<Result2<Boolean>>,
    private val shouldUnbind: Boolean
) : ServiceConnection {

    /**
     * Guards the continuation, because resuming a Continuation a second time throws
     * IllegalStateException; for example, onBindingDied arriving after a result is ignored.
     */
    private var resumed = false

    private fun resumeOnce(result: Result2<Boolean>) {
        if (resumed) return
        resumed = true
        continuation.resume(result)
    }

    /**
     * Completes the waiting coroutine once with the check's outcome; any throw, including from
     * getOrThrow, is reported as an Error instead.
     */
    override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
        runCatching {
            // A binder from the same process yields the local implementation directly; otherwise
            // the cast gives null and the raw binder is wrapped in a Stub.Proxy.
            val proxy = iBinder.queryLocalInterface("com.rensatec.ethermobilesdk.rennemex.MagiskServiceApi") as? MagiskServiceApi
                ?: MagiskServiceApi.Stub.Proxy(iBinder)

            resumeOnce(
                Result2.Success(
                    proxy.checkMagisk()
                        .toBooleanResult()
                        .getOrThrow()
                )
            )

            // Runs only after the result is delivered, and only if holder.connection already holds
            // a connection; while it is null, nothing is unbound.
            if (shouldUnbind) holder.connection?.let(holder.context::unbindService)
        }.onFailure { error ->
            // runAndLogError only reports: the waiting coroutine is resumed here, as the root
            // service's connection does.
            resumeOnce(Result2.Error(error))
            runAndLogError({ }, error)
        }
    }

    override fun onNullBinding(componentName: ComponentName?) {
        resumeOnce(Result2.Error(IllegalStateException("Null binding")))
        runAndLogError({ }, null)
    }

    override fun onBindingDied(componentName: ComponentName?) {
        resumeOnce(Result2.Error(IllegalStateException("Binding died")))
        runAndLogError({ }, null)
    }

    override fun onServiceDisconnected(componentName: ComponentName) = runAndLogError({ }, null)

}
