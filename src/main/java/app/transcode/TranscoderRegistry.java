/*
 * Chooses a transcoder for a pair of source and target classes and lists which target classes a
 * source can reach. Both lookups first take an identity shortcut, then scan the entry list in
 * insertion order under the registry's lock.
 */
package app.transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class TranscoderRegistry {

    /**
     * List order is lookup priority: getTranscoder returns the first matching entry, so a broad
     * entry added earlier hides a narrower one added later.
     */
    public final ArrayList<TranscoderEntry<?, ?>> transcoders = new ArrayList<>();

    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(@NonNull Class<Z> dataClass, @NonNull Class<R> resourceClass) {
        // Identity shortcut: a source that is already the target type needs no work, so
        // BitmapDrawable to Drawable returns the shared UnitTranscoder.
        if (resourceClass.isAssignableFrom(dataClass)) {
            return (ResourceTranscoder<Z, R>) UnitTranscoder.IDENTITY;
        }
        for (TranscoderEntry<?, ?> entry : transcoders) {
            // An entry matches when its input class accepts the source and its output fits the
            // target. For example, a Drawable to byte[] entry serves a request from BitmapDrawable
            // to byte[], because Drawable is assignable from BitmapDrawable.
            if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.transcodedClass)) {
                ResourceTranscoder<Z, R> transcoder = (ResourceTranscoder<Z, R>) entry.transcoder;
                return transcoder;
            }
        }
        // With no identity case and no matching entry the lookup fails loudly, whereas
        // getTranscodeClasses returns an empty list for the same input.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + dataClass + " to " + resourceClass);
    }

    @NonNull
    public synchronized <Z, R> ArrayList<Class<R>> getTranscodeClasses(@NonNull Class<Z> dataClass, @NonNull Class<R> resourceClass) {
        ArrayList<Class<R>> transcodeClasses = new ArrayList<>();
        // In the identity case the only reachable class listed is the requested target class
        // itself.
        if (resourceClass.isAssignableFrom(dataClass)) {
            transcodeClasses.add(resourceClass);
            return transcodeClasses;
        }
        for (TranscoderEntry<?,?> entry : transcoders) {
            if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.transcodedClass)) {
                // The same matching rule as getTranscoder, but every match is kept, with each
                // output class once, in entry order.
                if (!transcodeClasses.contains(entry.transcodedClass)) {
                    @SuppressWarnings("unchecked") Class<R> resourceEntryClass = (Class<R>) entry.transcodedClass;
                    transcodeClasses.add(resourceEntryClass);
                }
            }
        }
        return transcodeClasses;
    }

    /**
     * Binds a transcoder to the source class it accepts and the class it produces, so the registry
     * can match entries by assignability without calling the transcoder.
     */
    public static final class TranscoderEntry<Z, R> {
        public final Class<Z> dataClass;
        public final Class<R> transcodedClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(@NonNull Class<Z> dataClass, @NonNull Class<R> transcodedClass, @NonNull ResourceTranscoder<Z, R> transcoder) {
            this.dataClass = dataClass;
            this.transcodedClass = transcodedClass;
            this.transcoder = transcoder;
        }
    }
}
