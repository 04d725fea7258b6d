/*
 * Tells ImageDecoder to abandon an image that fails partway through, because returning false makes
 * the decode throw instead of producing a partly filled bitmap.
 */
package image.decode;

import android.graphics.ImageDecoder;
import android.graphics.ImageDecoder.OnPartialImageListener;

import androidx.annotation.NonNull;

/**
 * Partial image listener that rejects partial images.
 */
public final class PartialImageListener implements OnPartialImageListener {

  @Override
  public final boolean onPartialImage(@NonNull ImageDecoder.DecodeException decodeException) {
    return false;
  }
}
