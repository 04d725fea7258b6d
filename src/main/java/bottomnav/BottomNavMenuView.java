/*
 * Navigation bar item view that gives its NavigationBarItemView superclass the bottom navigation
 * item layout and default margin resources; BottomNavView creates one for each menu item.
 */
package bottomnav;

import android.content.Context;

import com.google.android.material.R;
import com.google.android.material.navigation.NavigationBarItemView;

public final class BottomNavMenuView extends NavigationBarItemView {
    public BottomNavMenuView(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }

    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }
}
