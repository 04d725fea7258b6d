/*
 * Contract for creating, starting and updating sessions; each call reports its outcome as a
 * Result2, and only initialize is a suspend function.
 */
package app.meltatec.session

import android.app.Activity
import android.app.Application
import app.result4.Result2
import com.rensatec.meltatec.data.domain.InitEntity
import com.rensatec.meltatec.data.domain.StartEntity

interface MeltaTecSessionManager {
    fun generateSessionId(): Result2<String>
    /**
     * activity may be null and is passed through to the start call.
     */
    fun startSession(app: Application, params: StartEntity, activity: Activity?): Result2<Unit>
    fun startNewSession(customerSessionId: String): Result2<Unit>
    fun changeContext(contextName: String): Result2<Unit>
    fun updateSessionId(customerSessionId: String): Result2<Unit>
    suspend fun initialize(entity: InitEntity): Result2<Unit>
}
