/*
 * Forwards every log call from the library logging interface, level and message unchanged, to
 * LogDispatcher.
 */
package app.selfie.capture;

import androidx.annotation.NonNull;

import com.zenratro.log.ILibraryLogger;

import app.logging3.LogDispatcher;

public final class LoggerAdapter implements ILibraryLogger {

    @Override
    public final void log(@NonNull String level, @NonNull String message) {
        LogDispatcher.logMessage(level, message);
    }
}
