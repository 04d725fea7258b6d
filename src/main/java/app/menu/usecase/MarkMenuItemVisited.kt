package app.menu.usecase

import app.menu.MenuItemsRepository
import app.messages.DefaultErrorMessageSource
import app.messages.ErrorMessageSource
import app.util.functional.Transformer
import com.rensatec.slidemenuview.domain.model.MenuItems

/**
 * This class offers a use case in charge of mark a menu item as visited into the user data source.
 */
class MarkMenuItemVisited(private val repository: MenuItemsRepository) : Transformer<Any?, Any> {

    private val menuIdentifiers: ErrorMessageSource

    init {
        menuIdentifiers = DefaultErrorMessageSource()
    }

    /**
     * The parameter must be a Number, otherwise the cast throws; any fraction is dropped.
     */
    override fun transform(param: Any?): Any {
        val id = (param as Number).toInt()
        // With no stored items the visit is marked on MenuItems.EMPTY, and that result is stored.
        val menuItems = repository.getMenuItems() ?: MenuItems.EMPTY
        // The numeric id is turned into a key through the message source before lookup.
        val updatedItems = menuItems.markAsVisited(menuIdentifiers.getMessage(id))
        repository.setMenuItems(updatedItems)
        return updatedItems
    }
}
