package registry;

import androidx.annotation.NonNull;

import app.resource.Encoder2;

import java.util.ArrayList;

/**
 * Registry class that maintains an ordered list of encoders.
 */
public final class EncoderRegistry {

    /**
     * Kept in insertion order. Nothing here sorts entries or removes duplicates.
     */
    public final ArrayList<EncoderEntry<?>> entries = new ArrayList<>();

    /**
     * Holder of encoder data.
     *
     * @param <T> Class this data encoder can be used for.
     */
    public static final class EncoderEntry<T> {
        public final Class<T> entryClass;
        public final Encoder2<T> encoder;

        /**
         * Pairs a class with its encoder, both stored unchanged.
         */
        public EncoderEntry(@NonNull Class<T> entryClass, @NonNull Encoder2<T> encoder) {
            this.entryClass = entryClass;
            this.encoder = encoder;
        }
    }
}
