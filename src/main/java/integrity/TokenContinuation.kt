package integrity

import app.result4.Result2
import kotlinx.coroutines.tasks.await
import util2.IntegrityManagerClient
import util2.IntegrityTokenRequest

internal suspend fun IntegrityContext.requestToken(
    projectNumber: Long?,
    nonce: String?
): Result2<String> {
    return runCatching {
        val tokenResponse = IntegrityManagerClient
            .create(context = this.appContext)
            .requestIntegrityToken(
                request = IntegrityTokenRequest(
                    nonce = nonce ?: throw NullPointerException("Null nonce"),
                    cloudProjectNumber = projectNumber
                )
            )
            .await()
        Result2.Success(tokenResponse.token())
    }.getOrElse { error -> Result2.Failure(error) }
}
