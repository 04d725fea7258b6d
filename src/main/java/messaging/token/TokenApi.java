package messaging.token;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

/**
 * Firebase Messaging Token API.
 */
@KeepForSdk
public interface TokenApi {
    /**
     * Gets the current token.
     */
    @KeepForSdk
    String getToken();

    /**
     * Interface that listens for token updates.
     */
    @KeepForSdk
    interface TokenListener {
        /** Invoked when token is updated. */
        @KeepForSdk
        void onNewToken(String token);
    }

    /**
     * Uses provided {@code listener} for token update event.
     */
    @KeepForSdk
    void registerListener(TokenListener listener);

    /**
     * Fetches the token asynchronously.
     */
    @NonNull
    @KeepForSdk
    Task<String> getTokenAsync();
}
