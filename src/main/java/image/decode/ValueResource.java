/*
 * Wraps a non-null value that already exists as a Glide Resource. It reports size 1 and does
 * nothing on recycle, because it holds nothing that needs freeing.
 */
package image.decode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

/**
 * Immediately available resource.
 */
public class ValueResource<T> implements Resource<T> {

  @NonNull
  public final T value;

  public ValueResource(@NonNull T value) {
    if (value == null) {
      throw new NullPointerException("Argument must not be null");
    }
    this.value = value;
  }

  @Override
  public final void recycle() {
    // Nothing to release.
  }

  @Override
  @NonNull
  public final Class<T> getResourceClass() {
    // The class comes from the runtime value, so an instance of a subclass reports the subclass
    // rather than T's declared type.
    return (Class<T>) value.getClass();
  }

  @Override
  @NonNull
  public final T get() {
    return value;
  }

  @Override
  public final int getSize() {
    return 1;
  }
}
