/*
 * Transcoder that returns its input resource unchanged. One shared instance serves every type,
 * because it holds no state and makes no type-specific calls.
 */
package app.transcode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

public final class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {

    /**
     * The registry casts this single wildcard instance to whatever type pair a same-type request
     * names.
     */
    public static final UnitTranscoder<?> IDENTITY = new UnitTranscoder<>();

    @Override
    public Resource<Z> transcode(@NonNull Resource<Z> resource, @NonNull Options options) {
        return resource;
    }
}
