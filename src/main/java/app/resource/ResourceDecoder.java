/*
 * Decodes a source into a sized Resource; handles lets callers test whether a source and options
 * suit this decoder.
 */
package app.resource;

import androidx.annotation.NonNull;

import app.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
  Resource<Z> decode(@NonNull T source, int width, int height, @NonNull Options options) throws IOException;
  
  boolean handles(@NonNull T source, @NonNull Options options) throws IOException;
}
