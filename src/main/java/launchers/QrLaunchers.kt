package launchers

import app.activityresult.ResultLauncher

/**
 * Launchers of the QR screens; each use gets a new one, so a result reaches only its own caller.
 */
object QrLaunchers {
    val scanner: ResultLauncher get() = ResultLauncher()
}
