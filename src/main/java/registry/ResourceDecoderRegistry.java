package registry;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import key.MultiClassKey;

/**
 * Holds lists of classes keyed by a combination of three classes.
 */
public final class ResourceDecoderRegistry {

    public final AtomicReference<MultiClassKey> currentKey = new AtomicReference<>();
    public final androidx.collection.a_2<MultiClassKey, List<Class<?>>> decoders =
            new androidx.collection.a_2<>();

    /**
     * Stores the list of classes for the given class combination.
     */
    public final void register(
            @NonNull Class<?> dataClass, @NonNull Class<?> resourceClass,
            @NonNull Class<?> transcodeClass, @NonNull List<Class<?>> decoders) {
        // Locks on the map, not on this registry. Readers of decoders need the same lock.
        synchronized (this.decoders) {
            // The caller's list is stored by reference, not copied, so its later changes show
            // here.
            this.decoders.put(new MultiClassKey(dataClass, resourceClass, transcodeClass), decoders);
        }
    }

}
