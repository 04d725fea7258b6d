package app.transcode;

import androidx.annotation.NonNull;

import app.data.Resource;

import app.resource.Options;

/**
 * Passes the resource through unchanged. One shared instance serves every type.
 */
public final class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {

    public static final UnitTranscoder<?> IDENTITY = new UnitTranscoder<>();

    @Override
    public Resource<Z> transcode(@NonNull Resource<Z> resource, @NonNull Options options) {
        return resource;
    }
}
