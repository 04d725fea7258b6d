package app.transcode;

import androidx.annotation.NonNull;

import app.data.Resource;

import app.resource.Options;

/**
 * Converts a resource of type Z into a resource of type R using the given options.
 */
public interface ResourceTranscoder<Z, R> {

    Resource<R> transcode(@NonNull Resource<Z> resource, @NonNull Options options);
}
