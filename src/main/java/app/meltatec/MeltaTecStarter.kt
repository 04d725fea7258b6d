/*
 * Starts or restarts a session from a customer session ID, running each manager call through
 * retryOperation for up to three attempts. The started flag is the only state kept between calls.
 * The first successful call runs the full start, and each later call opens a new session and then
 * switches context. Failures are logged but never returned to the caller.
 */
package app.meltatec

import android.app.Application
import app.meltatec.session.MeltaTecSessionManager
import com.rensatec.meltatec.data.domain.StartEntity
import com.rensatec.glomo.meltatec.MeltaTecInitException
import logging.Logger2
import app.util.functional.Transformer
import meltatec.HybridSolutionConfig

class MeltaTecStarter(
    private val meltaTecManager: MeltaTecSessionManager,
    private val app: Application,
    private val sessionInfo: HybridSolutionConfig?,
) : Transformer<String, Unit> {
    /**
     * This is set only after a full start succeeds, so a failed first start is tried again in full
     * on the next call.
     */
    private var started = false
    override fun transform(params: String) {
        // The first call starts the full session with the user details, defaulting the hybrid
        // solution to off when sessionInfo is null.
        if (!started) {
            val isStartSuccessful = retryOperation {
                meltaTecManager.startSession(
                    app,
                    StartEntity(
                        cid = sessionInfo?.cid,
                        wuptUrl = sessionInfo?.wuptUrl,
                        customerSessionId = params,
                        enableHybridSolution = sessionInfo?.enableHybridSolution ?: false
                    ),
                    null
                )
            }
            if (isStartSuccessful) {
                started = true
            } else {
                Logger2.log("[StartMeltaTec] Failed to start MeltaTec", MeltaTecInitException())
            }
        } else {
            // The context change runs only after the new session starts. If the start fails, one
            // failure line is logged and the context is left as it was.
            if (!retryOperation { meltaTecManager.startNewSession(params) }) {
                Logger2.log("[StartMeltaTec] Failed to start new session", MeltaTecInitException())
            } else if (!retryOperation { meltaTecManager.changeContext("GLOMO-PRE-LOGIN") }) {
                Logger2.log(
                    "[StartMeltaTec] Failed to change context", MeltaTecInitException()
                )
            }
        }
    }
}
