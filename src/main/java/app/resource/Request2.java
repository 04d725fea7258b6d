/*
 * Contract for objects that feed a MessageDigest when a disk cache key is built, with UTF-8 for
 * string bytes.
 */
package app.resource;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Request2 {
  Charset CHARSET = Charset.forName("UTF-8");
  
  void updateDiskCacheKey(@NonNull MessageDigest messageDigest);
  
  @Override
  boolean equals(Object other);
  
  @Override
  int hashCode();
}
