/*
 * Holds the sliding menu's state as LiveData fields registered by name through
 * BaseViewModel.liveData. It also holds the event keys that views fire for clicks and for the open
 * and close phases. setOpen writes the toggle value and then fires openingEvent or closingEvent,
 * while setLocked only writes lock.
 */
package ui.menu

import android.app.Application
import action.ActionKey
import androidx.lifecycle.MutableLiveData
import app.navigation3.HeaderSubItem
import app.navigation3.IconNavItem
import app.navigation3.NavGroupItem
import app.viewmodel.BaseViewModel

class SlideMenuViewModel(application: Application) : BaseViewModel(application) {

    /**
     * setOpen and setLocked write by the keys "toggle" and "lock", not through these fields, so
     * the key strings must stay identical.
     */
    val toggle: MutableLiveData<Boolean> = liveData("toggle")

    val lock: MutableLiveData<Boolean> = liveData("lock")

    val state: MutableLiveData<String> = liveData("state")

    val headerText: MutableLiveData<String> = liveData("header-text")

    val featured: MutableLiveData<Map<Int, Boolean>> = liveData("featured")

    val subHeaderText: MutableLiveData<String> = liveData("subheader-text")

    val thirdLineText: MutableLiveData<String> = liveData("third-line-text")

    init {
        // Registered but not kept
        liveData<String>("header-image")
    }

    fun setOpen(opening: Boolean) = setOpen(this, opening)

    fun setLocked(locked: Boolean) {
        setValue("lock", locked)
    }

    companion object {

        val itemClickEvent = ActionKey<IconNavItem>("menu-item-click")
        val headerClickEvent = ActionKey<NavGroupItem>("menu-header-click")
        val openingEvent = ActionKey<Void?>("menu-opening")
        val closingEvent = ActionKey<Void?>("menu-closing")
        val openedEvent = ActionKey<Void?>("menu-opened")
        val closedEvent = ActionKey<Void?>("menu-closed")
        val thirdLineClickEvent = ActionKey<HeaderSubItem>("menu-third-line-click")

        /**
         * The opening and closing keys are typed Void?, so these events carry a null payload.
         */
        fun setOpen(viewModel: SlideMenuViewModel, opening: Boolean) {
            viewModel.setValue("toggle", opening)
            if (opening)
                viewModel.fire(openingEvent, null)
            else
                viewModel.fire(closingEvent, null)
        }
    }
}
