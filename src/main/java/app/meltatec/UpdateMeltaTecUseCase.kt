/*
 * Regenerates the session token for an account type, then passes the cached token to the session
 * manager. The update is tried up to three times, and a failure is logged if every attempt fails.
 */
package app.meltatec

import app.meltatec.session.MeltaTecSessionManager
import app.session.SessionTokenGenerator
import com.rensatec.glomo.meltatec.MeltaTecInitException
import logging.Logger2
import app.util.functional.SuspendScopedAction
import user.AccountType

class UpdateMeltaTecUseCase(
    private val meltaTecManager: MeltaTecSessionManager,
    private val sessionTokenGenerator: SessionTokenGenerator
) : SuspendScopedAction<AccountType, Unit> {
    override suspend fun execute(accountType: AccountType) {
        sessionTokenGenerator.generate(accountType)
        // The token is read from the cache after generate rather than taken from a return value.
        // If nothing is cached for this type, no update runs and nothing is logged.
        sessionTokenGenerator.tokenCache[accountType]?.let { sessionId ->
            if (!retryOperation {
                meltaTecManager.updateSessionId(sessionId)
            }) {
                Logger2.log("[StartMeltaTec] Failed to update customer session ID", MeltaTecInitException())
            }
        }
    }
}
