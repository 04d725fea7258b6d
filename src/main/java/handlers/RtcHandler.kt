package handlers

import androidx.lifecycle.Observer
import app.menu.binding.populateMenu
import app.menu3.UserMenu
import app.menu4.MenuFactory
import app.menu5.MenuProcessor
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import org.koin.android.ext.android.get
import org.koin.core.qualifier.named

/**
 * Shows the user's menu (name, type, token, points) that the view model loaded in the screen's slide
 * menu, as the landing fills its own (LandingActivity.updateMenu): the app's menu items through the
 * menu processors of the user's type.
 */
class RtcHandler(private val activity: IxleNiaActivity) : Observer<UserMenu> {
    override fun onChanged(value: UserMenu) {
        val processors: List<MenuProcessor> = activity.get(named(value.userType))
        activity.binding.slideMenuViewDashboard.populateMenu(activity.get<MenuFactory>(), value, processors)
    }
}
