/*
 * Small platform setters and getters: a rounded display corner from window insets, extras on a
 * ContentInfo builder, and a text value on a translation request builder.
 */
package app.platform2;

import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;
import android.view.translation.TranslationRequestValue;
import android.view.translation.ViewTranslationRequest;

public final class WindowHelper {
    public static RoundedCorner getTopRoundedCorner(WindowInsets insets) {
        // Position 0 equals RoundedCorner.POSITION_TOP_LEFT, so the top-left corner is returned.
        return insets.getRoundedCorner(0);
    }

    public static void applyExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static void setTranslationText(ViewTranslationRequest.Builder builder, TranslationRequestValue value) {
        // This is the same "android:text" key that TranslationHelper reads back from the response.
        builder.setValue("android:text", value);
    }
}
