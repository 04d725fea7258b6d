/*
 * Registers an EventListener with a source, and registration may throw SDKException.
 */
package app.events2;

import com.meltatec.client.android.sdk.core.exceptions.SDKException;

import org.jetbrains.annotations.NotNull;

public interface EventSource {
    void addEventListener(@NotNull EventListener listener) throws SDKException;
}
