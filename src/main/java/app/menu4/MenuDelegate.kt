/*
 * Declares the menu handler contract: record a selected item, perform its navigation, attach a
 * navigation listener, and expose consumed-item state as LiveData.
 */
package app.menu4

import androidx.lifecycle.LiveData
import app.menu3.MenuClickAction
import ixlenia.presentation.viewmodel.IxleNiaViewModel

interface MenuDelegate {
    fun setItemConsumed(menuItemConsumed: Pair<Int, Boolean>)
    fun setNavigationListener(navigationListener: IxleNiaViewModel)
    fun selectItem(item: MenuClickAction)
    fun getConsumedState(): LiveData<Pair<Int, Boolean>>
    fun performNavigation()
}
