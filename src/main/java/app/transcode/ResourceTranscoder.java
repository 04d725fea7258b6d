/*
 * Converts a resource of one type into a resource of another, and an implementation may recycle
 * the input it is given.
 */
package app.transcode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

public interface ResourceTranscoder<Z, R> {

    Resource<R> transcode(@NonNull Resource<Z> resource, @NonNull Options options);
}
