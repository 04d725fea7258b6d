package registry;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import key.MultiClassKey;
import load.LoadPath;
import load.RememberedUserType;
import app.transcode.UnitTranscoder;

/**
 * Stores transcoders per class combination, with a default for combinations registered without one.
 */
public final class TranscoderRegistry
{

    /**
     * Shared default, typed Object for all three classes, holding one LoadPath with an empty list
     * and a UnitTranscoder.
     */
    public static final RememberedUserType<?, ?, ?> DEFAULT_TRANSCODER =
            new RememberedUserType<>(Object.class, Object.class, Object.class,
                    Collections.singletonList(
                            new LoadPath<>(Object.class, Object.class, Object.class,
                                    Collections.emptyList(), new UnitTranscoder<>(), null)),
                    null
            );

    public final androidx.collection.a_2<MultiClassKey, RememberedUserType<?, ?, ?>>
            transcoders =
            new androidx.collection.a_2<>();
    public final AtomicReference<MultiClassKey> currentKey = new AtomicReference<>();

    /**
     * Replaces any previous {@link RememberedUserType} for the given classes with the given one,
     * or with the default one if {@code null} is passed.
     */
    public final void register(
            Class<?> decodedClass,
            Class<?> transcodedClass,
            Class<?> encodedClass,
            RememberedUserType<?, ?, ?> transcoder)
    {
        // Locks on the map, not on this registry. Other access to transcoders needs the same lock.
        synchronized (transcoders)
        {
            // Every null transcoder maps to the same shared DEFAULT_TRANSCODER instance.
            transcoders.put(new MultiClassKey(decodedClass, transcodedClass, encodedClass),
                            transcoder == null ? DEFAULT_TRANSCODER : transcoder);
        }
    }

}
