/*
 * Implements ILibraryLogger by passing each tag and message unchanged to LogDispatcher.logMessage.
 */
package app.sydevio.ui;

import androidx.annotation.NonNull;

import app.logging3.LogDispatcher;
import com.zenratro.log.ILibraryLogger;

public final class LibraryLoggerAdapter implements ILibraryLogger {
    @Override
    public void log(@NonNull String tag, @NonNull String message) {
        LogDispatcher.logMessage(tag, message);
    }
}
