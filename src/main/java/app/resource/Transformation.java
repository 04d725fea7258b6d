/*
 * Transforms a resource to a target width and height and also contributes to disk cache keys.
 */
package app.resource;

import androidx.annotation.NonNull;

import app.engine.Resource;

public interface Transformation<T> extends Request2 {
  @NonNull
  Resource transform(@NonNull com.bumptech.glide.g_2 context, @NonNull Resource resource, int width, int height);
}
