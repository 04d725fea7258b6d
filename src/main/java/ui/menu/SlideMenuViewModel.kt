package ui.menu

import android.app.Application
import androidx.lifecycle.o0_2
import app.event.ActionKey
import app.navigation.HeaderMenuItem
import app.navigation.SubHeaderItem
import app.navigation.SubmenuItem
import app.viewmodel.BaseViewModel

/**
 * Each property is bound to a string key, and setValue and fire address the data by those same
 * keys.
 */
class SlideMenuViewModel(application: Application) : BaseViewModel(application) {

    val toggle: o0_2<Boolean> = liveData("toggle")

    val lock: o0_2<Boolean> = liveData("lock")

    val state: o0_2<String> = liveData("state")

    val headerText: o0_2<String> = liveData("header-text")

    val featured: o0_2<Map<Int, Boolean>> = liveData("featured")

    val subHeaderText: o0_2<String> = liveData("subheader-text")

    val thirdLineText: o0_2<String> = liveData("third-line-text")

    init {
        // Registered but not kept
        liveData<String>("header-image")
    }

    fun setLocked(locked: Boolean) {
        // Writes by key, so "lock" must match the key used for the lock property.
        setValue("lock", locked)
    }

    companion object {

        val itemClickEvent = ActionKey<SubmenuItem>("menu-item-click")
        val headerClickEvent = ActionKey<HeaderMenuItem>("menu-header-click")
        val openingEvent = ActionKey<Void>("menu-opening")
        val closingEvent = ActionKey<Void>("menu-closing")
        val openedEvent = ActionKey<Void>("menu-opened")
        val closedEvent = ActionKey<Void>("menu-closed")
        val thirdLineClickEvent = ActionKey<SubHeaderItem>("menu-third-line-click")

        /**
         * The toggle value is set before the opening or closing event fires, so listeners read the
         * new state.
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
