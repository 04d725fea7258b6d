package registry;

import androidx.annotation.NonNull;

import app.resource.ResourceEncoder;

import java.util.ArrayList;

/**
 * Contains an ordered list of {@link ResourceEncoder}s, each registered for a data class.
 */
public final class EncoderLookup
{

    /**
     * Order decides the result: the first match wins, so subclasses must be added before their
     * supertypes.
     */
    public final ArrayList<EncoderLookupEntry<?>> encoders = new ArrayList<>();

    /**
     * Returns the first resource encoder registered for a class the given data class is assignable
     * to, or {@code null} if there is none.
     *
     * @param dataClass The class to encode.
     */
    public final synchronized <Z> ResourceEncoder<Z> getEncoder(@NonNull Class<Z> dataClass) {
        final int size = encoders.size();
        for (int i = 0; i < size; i++) {
            final EncoderLookupEntry<?> entry = encoders.get(i);
            // Example: an entry for Object matches every data class, so placed first it hides all
            // later entries.
            if (entry.encodedClass.isAssignableFrom(dataClass)) {
                // Unchecked cast. The entry's class is a supertype of Z.
                return (ResourceEncoder<Z>) entry.encoder;
            }
        }

        return null;
    }

    public static final class EncoderLookupEntry<Data>
    {
        public final Class<Data> encodedClass;
        public final ResourceEncoder<Data> encoder;

        public EncoderLookupEntry(@NonNull Class<Data> encodedClass,
                                  @NonNull ResourceEncoder<Data> encoder)
        {
            this.encodedClass = encodedClass;
            this.encoder = encoder;
        }
    }

}
