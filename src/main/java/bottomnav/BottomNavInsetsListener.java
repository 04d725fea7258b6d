package bottomnav;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.internal.ViewUtils;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Adds the bottom system window inset to the bottom padding and the side insets to the
 * start and end padding, following the view's layout direction.
 *
 * @see WindowInsetsCompat
 * @see ViewUtils.RelativePadding
 */
public final class BottomNavInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, @NonNull WindowInsetsCompat insets, @NonNull ViewUtils.RelativePadding initialPadding) {
        // Only the bottom inset is added vertically; top padding is left unchanged.
        initialPadding.bottom += insets.getSystemWindowInsetBottom();
        boolean isRtl = ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
        // bottomDecoration holds the left inset and sideDecoration holds the right inset.
        int bottomDecoration = insets.getSystemWindowInsetLeft();
        int sideDecoration = insets.getSystemWindowInsetRight();
        // Left goes to start in LTR and to end in RTL, so each inset pads the physical side it
        // comes from.
        initialPadding.start += isRtl ? sideDecoration : bottomDecoration;
        initialPadding.end += isRtl ? bottomDecoration : sideDecoration;
        ViewCompat.setPaddingRelative(
                view,
                initialPadding.start,
                initialPadding.top,
                initialPadding.end,
                initialPadding.bottom);
        // The insets are returned unchanged, so they are not consumed here.
        return insets;
    }

}
