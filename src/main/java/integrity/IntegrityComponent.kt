package integrity

import app.result4.Result2
import repository.PlayIntegrityRepository

/**
 * The device manager's Play Integrity check: asks Play Integrity for a token on the app's context.
 */
internal class IntegrityComponent(
    private val context: IntegrityContext
) : PlayIntegrityRepository {
    override suspend fun checkIntegrity(nonce: String, cloudProjectNumber: Long): Result2<String> =
        context.requestToken(cloudProjectNumber, nonce)
}
