/*
 * Reads the top-right rounded display corner from window insets and sets a link URI on a
 * ContentInfo builder. Both calls pass their values through unchanged.
 */
package app.platform2;

import android.net.Uri;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class InsetsHelper {
  public static RoundedCorner getTopRightRoundedCorner(WindowInsets insets) {
    return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
  }

  public static void applyLinkUri(ContentInfo.Builder builder, Uri uri) {
    builder.setLinkUri(uri);
  }
}
