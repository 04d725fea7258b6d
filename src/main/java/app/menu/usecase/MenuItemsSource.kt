package app.menu.usecase

import app.menu.MenuItemsRepository
import app.util.functional.ValueSupplier
import com.rensatec.slidemenuview.domain.model.MenuItems
import utils.Either

/**
 * Supplies the menu items, or the Throwable that stopped them from loading.
 */
class MenuItemsSource(val repository: MenuItemsRepository) : ValueSupplier<Either<Throwable, MenuItems>>
