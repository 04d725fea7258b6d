/*
 * Configures an ImageDecoder once the image header has been read, using the requested width and
 * height and the decode options captured when it is constructed. The constructor pulls the decode
 * format, downsample strategy, hardware flag and preferred color space out of Options.
 * onHeaderDecoded then makes one of two helper calls on the decoder, depending on whether
 * HardwareConfigState allows a hardware config for this size. It also applies the RGB_565
 * preference, makes decoding fail on partial images, sets a target size from the downsample
 * strategy's scale factor and picks an sRGB or Display P3 target color space.
 */
package image.decode;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.graphics.ImageDecoder.ImageInfo;
import android.graphics.ImageDecoder.OnHeaderDecodedListener;
import android.graphics.ImageDecoder.Source;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.n_2;

import bitmap.DecodeOptions;
import bitmap.DownsampleStrategy;
import bitmap.HardwareConfigState;

import load.DecodeFormat;
import load.Option;
import load.Options;
import load.PreferredColorSpace;

/**
 * OnHeaderDecodedListener used to set up an ImageDecoder from the decode options.
 */
public final class ImageHeaderListener implements OnHeaderDecodedListener {

  public final HardwareConfigState bitmapPool = HardwareConfigState.getInstance();

  public final int requestedWidth;
  public final int requestedHeight;
  public final DecodeFormat precision;
  public final DownsampleStrategy downsampleStrategy;
  public final boolean allowHardware;
  @Nullable public final PreferredColorSpace colorSpace;

  public ImageHeaderListener(int requestedWidth, int requestedHeight, @NonNull Options options) {
    this.requestedWidth = requestedWidth;
    this.requestedHeight = requestedHeight;
    precision = options.get(DecodeOptions.DECODE_FORMAT);
    downsampleStrategy = options.get(DownsampleStrategy.OPTION);
    Option<Boolean> allowHardwareOption = DecodeOptions.ALLOW_HARDWARE_CONFIG;
    // A missing option counts as false; the null check stops the Boolean unboxing from throwing a
    // NullPointerException.
    allowHardware =
        options.get(allowHardwareOption) != null
            && options.get(allowHardwareOption);
    colorSpace = options.get(DecodeOptions.PREFERRED_COLOR_SPACE);
  }

  @Override
  public final void onHeaderDecoded(
      @NonNull ImageDecoder decoder, @NonNull ImageInfo info, @NonNull Source source) {
    // Which helper configures the decoder depends on whether a hardware bitmap is allowed for the
    // requested width and height with the caller's allowHardware flag.
    if (bitmapPool.isHardwareConfigAllowed(requestedWidth, requestedHeight, allowHardware, false)) {
      com.dorrotro.android.client.asm.authui.fps.b_2.g(decoder);
    } else {
      androidx.window.layout.b_2.e(decoder);
    }

    if (precision == DecodeFormat.PREFER_RGB_565) {
      n_2.i(decoder);
    }

    decoder.setOnPartialImageListener(new PartialImageListener());

    Size size = info.getSize();

    // Integer.MIN_VALUE means the source dimension is used.
    int widthRequest = requestedWidth == Integer.MIN_VALUE ? size.getWidth() : requestedWidth;
    int heightRequest = requestedHeight == Integer.MIN_VALUE ? size.getHeight() : requestedHeight;
    // The scale factor is computed against the source size. Example: a 4000x3000 source, a
    // 1000x1000 request and a strategy returning 0.25 give a target of 1000x750 after rounding.
    float downsampleMultiplier = downsampleStrategy.getScaleFactor(size.getWidth(), size.getHeight(), widthRequest, heightRequest);
    int targetWidth = Math.round(downsampleMultiplier * size.getWidth());
    int targetHeight = Math.round(downsampleMultiplier * size.getHeight());

    if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
      size.getWidth();
      size.getHeight();
    }

    // ImageDecoder scales the decoded image to this size while decoding.
    decoder.setTargetSize(targetWidth, targetHeight);

    // With no preferred color space, the decoder keeps its default color space.
    if (colorSpace != null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        ColorSpace finalColorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
        // Display P3 is used only when it was requested and the source's own color space is wide
        // gamut; every other case falls back to sRGB.
        if (colorSpace == PreferredColorSpace.DISPLAY_P3 && info.getColorSpace() != null && info.getColorSpace().isWideGamut()) {
          finalColorSpace = ColorSpace.get(ColorSpace.Named.DISPLAY_P3);
        }

        decoder.setTargetColorSpace(finalColorSpace);
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
      }
    }
  }

}
