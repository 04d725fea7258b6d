/*
 * Process-wide single instance holding a keyed store of h_2 objects, read by string key.
 */
package app.model;

import androidx.collection.s_2;

import com.airbnb.lottie.h_2;

public final class CompositionCache {
    public static final CompositionCache INSTANCE = new CompositionCache();
    public final s_2<String, h_2> cache = new s_2<>(20);

    public final h_2 getComposition(String key) {
        // A null key short-circuits to null instead of reaching the store.
        if (key == null) {
            return null;
        }
        return cache.get(key);
    }
}
