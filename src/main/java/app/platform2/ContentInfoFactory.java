/*
 * Starts a ContentInfo builder from clip data and a source code, for passing inserted content on
 * API 31 and up.
 */
package app.platform2;

import android.content.ClipData;
import android.view.ContentInfo;

public final class ContentInfoFactory {
  public static ContentInfo.Builder createContentInfoBuilder(ClipData clip, int source) {
    return new ContentInfo.Builder(clip, source);
  }
}
