/*
 * A keyed option carrying a default value and a hook that mixes its value into a cache-key digest.
 * Equality and hashing use only the key, so two options with the same key are interchangeable in
 * maps regardless of value or updater.
 */
package app.resource;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class Option<T> {
  /**
   * Adds nothing to the digest, so options built with of() leave disk cache keys unchanged.
   */
  public static final CacheKeyUpdater<Object> EMPTY_UPDATER = new CacheKeyUpdater<Object>() {
      @Override
      public final void update(@NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {}
    };
  
  public final CacheKeyUpdater<T> cacheKeyUpdater;
  
  public final String key;
  
  /**
   * Filled lazily by Options.updateDiskCacheKey with the key's UTF-8 bytes; volatile so other
   * threads see the cached array.
   */
  public volatile byte[] keyBytes;
  
  public final T value;
  
  public Option(@NonNull String key, T value, @NonNull CacheKeyUpdater<T> cacheKeyUpdater) {
    // TextUtils.isEmpty is true for both null and "", so both are rejected.
    if (!TextUtils.isEmpty(key)) {
      this.key = key;
      this.value = value;
      this.cacheKeyUpdater = cacheKeyUpdater;
      return;
    } 
    throw new IllegalArgumentException("Must not be null or empty");
  }
  
  @NonNull
  public static Option of(@NonNull Object value, @NonNull String key) {
    return new Option<Object>(key, value, (CacheKeyUpdater)EMPTY_UPDATER);
  }
  
  @Override
  public final boolean equals(Object other) {
    if (other instanceof Option)
      return this.key.equals(((Option)other).key); 
    return false;
  }
  
  @Override
  public final int hashCode() {
    return this.key.hashCode();
  }
  
  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("Option{key='");
    stringBuilder.append(this.key);
    stringBuilder.append('\'');
    stringBuilder.append('}');
    return stringBuilder.toString();
  }
  
  public interface CacheKeyUpdater<T> {
    void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
  }
}
