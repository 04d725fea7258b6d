package handlers

import androidx.lifecycle.Observer
import app.menu3.UserMenu
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity

/** Hands the user's menu (name, type, token, points) that the view model loaded to the screen's slide menu. */
class RtcHandler(private val activity: IxleNiaActivity) : Observer<UserMenu> {
    override fun onChanged(value: UserMenu) {
        activity.binding.slideMenuViewDashboard.userMenu = value
    }
}
