/*
 * Binds to RootService and suspends until the connection callback resumes the caller with a
 * rooted-status result. The stored connection is what RootServiceConnection later unbinds.
 */
package rennemex.root

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import app.result4.Result2
import com.rensatec.ethermobilesdk.rennemex.root.service.RootService
import kotlin.coroutines.suspendCoroutine

class RootServiceBinder(val context: Context) {
    /**
     * Set before binding so the connection callbacks can reach it through the binder to unbind.
     */
    var connection: RootServiceConnection? = null

    /**
     * The coroutine stays suspended until one of the RootServiceConnection callbacks resumes it.
     */
    suspend fun bindRootService(): Result2<Boolean> = suspendCoroutine { continuation ->
        connection = RootServiceConnection(true, this, continuation)
        val intent = Intent(context, RootService::class.java)
        context.bindService(intent, connection as ServiceConnection, Context.BIND_AUTO_CREATE)
    }
}
