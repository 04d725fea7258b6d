/*
 * Requests a Play Integrity token as a suspend extension on IntegrityContext, awaits the Play
 * task, and returns the token string as Result2.Success; when a project number is given it is set
 * on the request, otherwise it is left out.
 */
package integrity

import app.result4.Result2
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import kotlinx.coroutines.tasks.await

internal suspend fun IntegrityContext.requestToken(
    projectNumber: Long?,
    nonce: String?
): Result2<String> {
    // A null nonce, a failed task or any other throwable is caught here and returned as
    // Result2.Error instead of being thrown.
    return runCatching {
        val tokenResponse = IntegrityManagerFactory
            .create(this.appContext)
            .requestIntegrityToken(
                IntegrityTokenRequest.builder()
                    .setNonce(nonce ?: throw NullPointerException("Null nonce"))
                    .apply { projectNumber?.let { setCloudProjectNumber(it) } }
                    .build()
            )
            .await()
        Result2.Success(tokenResponse.token())
    }.getOrElse { error -> Result2.Error(error) }
}
