package menu.view;

import androidx.annotation.NonNull;

import com.rensatec.ui.component.menu.view.recycler.item.MenuItemView;

/**
 * Binding for a menu item view; it keeps no references.
 */
public final class MenuItemBinding
{
    /**
     * Takes the root view but stores nothing from it.
     */
    public MenuItemBinding(@NonNull MenuItemView rootView)
    {
    }

}
