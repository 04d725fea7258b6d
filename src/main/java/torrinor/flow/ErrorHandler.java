/*
 * Callback that receives a scanner, a TorriNorError type and a message.
 */
package torrinor.flow;

import com.zenratro.torrinor.TorriNorError;

public interface ErrorHandler {
    void onError(DocumentScanner documentScanner, TorriNorError.ErrorType errorType, String message);
}
