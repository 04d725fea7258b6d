/*
 * Callback that receives a loaded resource, or notice that an earlier load was cleared.
 */
package request3;

import androidx.annotation.NonNull;

public interface Target<R> {
    void onResourceReady(@NonNull Object resource);

    void onLoadCleared();
}
