/*
 * Reads the translated value stored under the "android:text" key of a view translation response,
 * and removes a view's render effect by setting it to null.
 */
package app.platform2;

import android.view.View;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationResponse;

public final class TranslationHelper {
  public static TranslationResponseValue getTranslatedText(ViewTranslationResponse response) {
    return response.getValue("android:text");
  }

  public static void clearRenderEffect(View view) {
    view.setRenderEffect(null);
  }
}
