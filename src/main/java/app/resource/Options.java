/*
 * Maps Option objects to chosen values, returning each option's own default when no value is set.
 * To build a disk cache key it passes every entry's key bytes and value to that option's updater,
 * in the map's index order. Equality and hashing delegate to the map.
 */
package app.resource;

import androidx.annotation.NonNull;

import app.util.OptionsArrayMap;

import java.security.MessageDigest;

public final class Options implements Request2 {
  public final OptionsArrayMap values = new OptionsArrayMap<>();
  
  @Override
  public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    for (int i = 0; i < this.values.size(); i++) {
      Option option = (Option)this.values.keyAt(i);
      Object object = this.values.valueAt(i);
      Option.CacheKeyUpdater cacheKeyUpdater = option.cacheKeyUpdater;
      // The encoded key is cached on the Option so that later digests skip re-encoding; two
      // threads racing here produce equal arrays.
      if (option.keyBytes == null)
        option.keyBytes = option.key.getBytes(Request2.CHARSET); 
      cacheKeyUpdater.update(option.keyBytes, object, messageDigest);
    } 
  }
  
  public final <T> T get(@NonNull Option<T> option) {
    // Only options absent from values fall back to their default; a present key returns whatever
    // value is stored.
    return this.values.containsKey(option) ? (T)this.values.get(option) : option.value;
  }
  
  @Override
  public final boolean equals(Object other) {
    if (other instanceof Options)
      return this.values.equals(((Options)other).values); 
    return false;
  }
  
  @Override
  public final int hashCode() {
    return this.values.hashCode();
  }
  
  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("Options{values=");
    stringBuilder.append(this.values);
    stringBuilder.append('}');
    return stringBuilder.toString();
  }
}
