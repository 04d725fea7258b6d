package app.menu.usecase

import app.menu.MenuItemsRepository
import app.util.functional.ValueSupplier
import com.rensatec.slidemenuview.domain.model.MenuItems
import utils.Either

/**
 * Supplies the menu items, or the Throwable that stopped them from loading.
 */
class MenuItemsSource(val repository: MenuItemsRepository) : ValueSupplier<Either<Throwable, MenuItems>> {
    // No stored items (none kept yet, or unreadable) is the error.
    override fun get(): Either<Throwable, MenuItems> =
        repository.getMenuItems()?.let { Either.Right(it) } ?: Either.Left(IllegalStateException("No menu items stored"))
}
