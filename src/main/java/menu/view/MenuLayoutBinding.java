/*
 * Holds the eight views of a menu layout: the root, a content layout, a header container, a single
 * menu item, a divider, a header item, the recycler listing entries, and a footer. Each is final
 * and assigned once in the constructor, so a binding is built with all its views and is never
 * rebound.
 */
package menu.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rensatec.ui.component.menu.view.recycler.MenuRecyclerView;
import com.rensatec.ui.component.menu.view.recycler.item.HeaderMenuItemView;
import com.rensatec.ui.component.menu.view.recycler.item.MenuItemView;

public final class MenuLayoutBinding
{
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayoutCompat headerContainer;

    @NonNull
    public final MenuItemView menuItem;

    /**
     * The divider is typed as a plain View, so any view type may be passed here.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final HeaderMenuItemView headerItem;

    @NonNull
    public final MenuRecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout footerLayout;

    /**
     * Root, content and footer are all ConstraintLayouts, so passing them in the wrong order still
     * compiles; the argument order must match the fields.
     */
    public MenuLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull LinearLayoutCompat headerContainer,
            @NonNull MenuItemView menuItem,
            @NonNull View divider,
            @NonNull HeaderMenuItemView headerItem,
            @NonNull MenuRecyclerView recyclerView,
            @NonNull ConstraintLayout footerLayout
    )
    {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.headerContainer = headerContainer;
        this.menuItem = menuItem;
        this.divider = divider;
        this.headerItem = headerItem;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
    }

}
