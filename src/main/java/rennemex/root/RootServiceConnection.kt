/*
 * Receives bind callbacks for RootService and resumes the waiting coroutine exactly from the
 * callback that fires. On connect it asks the service whether the device is rooted and then
 * unbinds. A null or dead binding resumes with an error instead.
 */
package rennemex.root

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.device2.toBooleanResult
import app.di.RootServiceApi
import app.result4.Result2
import app.result4.getOrThrow
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RootServiceConnection(
    val unbindOnExit: Boolean,
    val binder: RootServiceBinder,
    val continuation: Continuation<Result2<Boolean>>,
) : ServiceConnection {

    /**
     * A failure from asInterface, isRooted or getOrThrow skips to the catch block, which resumes
     * with that error. The catch block also unbinds regardless of unbindOnExit.
     */
    override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
        try {
            val serviceApi = RootServiceApi.Stub.asInterface(iBinder)
            continuation.resume(Result2.Success(serviceApi!!.isRooted().toBooleanResult().getOrThrow()))
            // Unbinding comes after resume, so the result is already delivered when the connection
            // is released.
            if (unbindOnExit) {
                binder.connection?.let { binder.context.unbindService(it) }
            }
        } catch (exception: Throwable) {
            continuation.resume(Result2.Error(exception))
            binder.connection?.let { binder.context.unbindService(it) }
        }
    }

    /**
     * Resumes with an error without unbinding the stored connection.
     */
    override fun onNullBinding(name: ComponentName?) {
        continuation.resume(Result2.Error(IllegalStateException("Null binding")))
    }

    override fun onBindingDied(name: ComponentName?) {
        continuation.resume(Result2.Error(IllegalStateException("Binding died")))
    }

    /**
     * Left empty, so the waiting coroutine is not resumed from here.
     */
    override fun onServiceDisconnected(componentName: ComponentName) {
    }

}
