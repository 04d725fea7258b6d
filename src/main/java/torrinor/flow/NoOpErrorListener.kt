/*
 * Error handler that ignores every error; BaseCapture uses it as the default.
 */
package torrinor.flow

import com.zenratro.torrinor.TorriNorError

class NoOpErrorListener : ErrorHandler {
    override fun onError(scanner: DocumentScanner, errorType: TorriNorError.ErrorType?,
                         message: String?) {
    }

}
