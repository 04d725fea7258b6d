/*
 * A Glide transformation that returns every resource unchanged, so it can fill any place that
 * needs a Transformation without altering the image.
 */
package image.decode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements Transformation<T> {

  public static final IdentityTransformation IDENTITY = new IdentityTransformation<>();

  @NonNull
  @Override
  public final Resource transform(@NonNull Context context, @NonNull Resource resource, int outWidth, int outHeight) {
    return resource;
  }

  /**
   * Writes nothing into the digest, so this transformation adds nothing to disk cache keys.
   */
  @Override
  public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
  }
}
