/*
 * Sizes the bottom navigation items and places them side by side. onMeasure works out one width
 * per child into itemWidths, then measures each visible child to exactly that width. In shifting
 * mode with horizontal translation on, the selected item gets a wider width; otherwise all visible
 * items share the space evenly. onLayout then places the children in a row from left to right, or
 * from right to left in RTL, using the widths onMeasure produced. The view wraps its content and
 * is centered in a FrameLayout.
 */
package bottomnav;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.R;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;

import java.util.ArrayList;

import androidx.core.view.ViewCompat;

public final class BottomNavView extends NavigationBarMenuView {

    /**
     * All four width limits are read once in the constructor, as pixel sizes.
     */
    public final int maxItemWidth;
    public final int minItemWidth;
    public final int maxActiveItemWidth;
    public final int minActiveItemWidth;
    /**
     * Rebuilt on every measure pass with one entry per child index, 0 for a gone child, so entry i
     * belongs to getChildAt(i).
     */
    public final ArrayList<Integer> itemWidths;
    /**
     * Only changes the result when the menu is also shifting; then onMeasure gives the selected
     * item its own width instead of an even split.
     */
    public boolean itemHorizontalTranslationEnabled;

    public BottomNavView(@NonNull Context context) {
        super(context);
        itemWidths = new ArrayList<>();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);
        Resources resources = getResources();
        maxItemWidth =
                resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_max_width);
        minItemWidth =
                resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_min_width);
        maxActiveItemWidth =
                resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_max_width);
        minActiveItemWidth =
                resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_min_width);
    }

    /**
     * Every item in this menu is a BottomNavMenuView.
     */
    @NonNull
    @Override
    public NavigationBarItemView createNavigationBarItemView(@NonNull Context context) {
        return new BottomNavMenuView(context);
    }

    public void setItemHorizontalTranslationEnabled(boolean itemHorizontalTranslationEnabled) {
        this.itemHorizontalTranslationEnabled = itemHorizontalTranslationEnabled;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        // Total width, used in RTL to mirror each position from the right edge.
        int width = r - l;
        int height = b - t;
        int used = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // A gone child takes no space, so used does not grow for it.
            if (child.getVisibility() == GONE) {
                continue;
            }

            // RTL example: width 300 with two 100-pixel children puts the first at 200..300 and
            // the second at 100..200.
            if (ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL) {
                child.layout(
                        width - used - child.getMeasuredWidth(),
                        0,
                        width - used,
                        height);
            } else {
                child.layout(
                        used,
                        0,
                        used + child.getMeasuredWidth(),
                        height);
            }
            used += child.getMeasuredWidth();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Counts visible menu items, not child views.
        int visibleCount = getMenu().getVisibleItems().size();
        int childCount = getChildCount();
        // Every child is given exactly the height this view was offered.
        int heightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);
        int totalWidth = 0;
        itemWidths.clear();
        if (isShifting(getLabelVisibilityMode(), visibleCount)
                && itemHorizontalTranslationEnabled) {
            // The selected child is first measured with at most maxActiveItemWidth to learn its
            // natural width, never taken below minActiveItemWidth.
            View activeChild = getChildAt(getSelectedItemPosition());
            int activeItemWidth = minActiveItemWidth;
            if (activeChild.getVisibility() != GONE) {
                activeChild.measure(
                        MeasureSpec.makeMeasureSpec(maxActiveItemWidth, MeasureSpec.AT_MOST),
                        heightSpec);
                activeItemWidth = Math.max(activeItemWidth, activeChild.getMeasuredWidth());
            }
            // If the selected child is gone, every visible item is counted as inactive.
            int inactiveCount = activeChild.getVisibility() != GONE ? visibleCount - 1 : visibleCount;
            // Reserves minItemWidth for each inactive item so the active item cannot squeeze them
            // below it.
            int activeMaxAvailable = availableWidth - inactiveCount * minItemWidth;
            activeItemWidth = Math.min(activeMaxAvailable, Math.min(activeItemWidth, maxActiveItemWidth));
            int inactiveMaxAvailable = availableWidth - activeItemWidth;
            // Splits what the active item leaves among the inactive ones, capped at maxItemWidth;
            // a divisor of 1 avoids dividing by zero.
            int itemWidth = Math.min(inactiveMaxAvailable / (inactiveCount == 0 ? 1 : inactiveCount), maxItemWidth);
            // Pixels left over from the split. Example: 362 available, active 120, 3 inactive
            // gives 242 / 3 = 80 and extra 2.
            int extra = inactiveMaxAvailable - inactiveCount * itemWidth;
            for (int i = 0; i < childCount; i++) {
                if (getChildAt(i).getVisibility() != GONE) {
                    int currentItemWidth;
                    if (i == getSelectedItemPosition()) {
                        currentItemWidth = activeItemWidth;
                    } else {
                        currentItemWidth = itemWidth;
                    }

                    // Leftover pixels go out one at a time to visible children in index order, the
                    // active one included; any still left after the last child stay unused.
                    if (extra > 0) {
                        currentItemWidth++;
                        extra--;
                    }
                    itemWidths.add(currentItemWidth);
                } else {
                    itemWidths.add(0);
                }
            }
        } else {
            // Even split capped at maxActiveItemWidth. Example: 362 across 3 items gives 120 each,
            // extra 2, so widths 121, 121, 120.
            int maxAvailable = availableWidth / (visibleCount == 0 ? 1 : visibleCount);
            int itemWidth = Math.min(maxAvailable, maxActiveItemWidth);
            int extra = availableWidth - visibleCount * itemWidth;
            for (int i = 0; i < childCount; i++) {
                if (getChildAt(i).getVisibility() != GONE) {
                    int currentItemWidth = itemWidth;
                    if (extra > 0) {
                        currentItemWidth++;
                        extra--;
                    }
                    itemWidths.add(currentItemWidth);
                } else {
                    itemWidths.add(0);
                }
            }
        }
        // Second pass applies the planned widths exactly and copies each result into the child's
        // layout params.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            child.measure(
                    MeasureSpec.makeMeasureSpec(itemWidths.get(i), MeasureSpec.EXACTLY),
                    heightSpec);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            params.width = child.getMeasuredWidth();
            totalWidth += child.getMeasuredWidth();
        }
        // Width is the sum of the child widths rather than the offered width, so the bar wraps its
        // items.
        setMeasuredDimension(
                totalWidth,
                MeasureSpec.getSize(heightMeasureSpec));
    }

}
