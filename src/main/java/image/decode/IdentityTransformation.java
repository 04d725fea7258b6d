package image.decode;

import androidx.annotation.NonNull;

import load.Transformation;

import com.bumptech.glide.g_2;

import engine.Resource;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements Transformation<T> {

  public static final IdentityTransformation IDENTITY = new IdentityTransformation<>();

  @NonNull
  @Override
  public final Resource transform(@NonNull g_2 context, @NonNull Resource resource, int outWidth, int outHeight) {
    return resource;
  }

  @Override
  public final void updateDigest(@NonNull MessageDigest messageDigest) {
  }
}
