/*
 * Factory and setter wrappers for platform types: RGB color spaces and their transfer parameters,
 * job work items, bitmap decode options and notification channels. Each method hands its arguments
 * unchanged to a platform constructor or setter.
 */
package app.platform2;

import android.app.NotificationChannel;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import colorspace.EotfFunction;
import colorspace.OetfFunction;

public final class PlatformFactories {
  // === Bitmap / ColorSpace ===
  public static ColorSpace.Rgb createRgbSpace(String string, float[] float0, float[] value, ColorSpace.Rgb.TransferParameters charSequence) {
    // Arguments follow the ColorSpace.Rgb order: name, primaries (float0), white point (value),
    // then transfer parameters.
    return new ColorSpace.Rgb(string, float0, value, charSequence);
  }
  
  /**
   * The OETF and EOTF objects act as the transfer functions, and min and max bound the range of
   * each component.
   */
  public static ColorSpace.Rgb createRgbSpaceWithGamma(String string, float[] float1, float[] value, OetfFunction charSequence, EotfFunction a, float min, float max) {
    return new ColorSpace.Rgb(string, float1, value, charSequence, a, min, max);
  }
  
  public static JobWorkItem createJobWorkItem(Intent finalIntent5) {
    return new JobWorkItem(finalIntent5);
  }
  
  /**
   * The seven values are, in order, a to g of the parametric transfer curve.
   */
  public static ColorSpace.Rgb.TransferParameters createTransferParameters(double a,double a0,double a1,double a2,double a3,double a4,double a5) {
    return new ColorSpace.Rgb.TransferParameters(a, a0, a1, a2, a3, a4, a5);
  }

  public static void clearOutConfig(BitmapFactory.Options charSequence) {
   // outConfig is an output field, so this drops the config written there by a previous decode.
   charSequence.outConfig = null;
  }
  
  // === Miscellaneous ===
  public static void doNothing() {}

  public static void disableVibration(NotificationChannel notificationChannel) {
    notificationChannel.enableVibration(false);
  }
}
