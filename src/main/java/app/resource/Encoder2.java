/*
 * Writes data of type T to a file with given options, reporting success.
 */
package app.resource;

import androidx.annotation.NonNull;

import java.io.File;

public interface Encoder2<T> {
  boolean encode(@NonNull T data, @NonNull File file, @NonNull Options options);
}
