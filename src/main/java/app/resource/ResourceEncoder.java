/*
 * Encodes resources to files and picks an encode strategy from the options.
 */
package app.resource;

import androidx.annotation.NonNull;

import app.engine.Resource;

public interface ResourceEncoder<T> extends Encoder2<Resource<T>> {
  @NonNull
  CrashReporter getEncodeStrategy(@NonNull Options options);
}
