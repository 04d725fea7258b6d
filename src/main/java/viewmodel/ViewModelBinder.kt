package viewmodel

import androidx.appcompat.app.ContextHelper
import app.cells2.SwitchingLiveDataObserver
import app.cells2.ViewStateObserver
import com.rensatec.component.ui.welcome.header.WelcomeHeader
import ui.viewmodel.WelcomeObserver

/**
 * Binds the welcome header to its view model: each text's style, set by the page under the name of
 * the header's setter, reaches that setter.
 */
object ViewModelBinder {
    fun bind(header: WelcomeHeader, viewModel: WelcomeHeaderViewModel) {
        val owner = ContextHelper.getOwner(header.context)
        viewModel.liveData<Any?>("welcomeHeaderUsername").observe(owner, SwitchingLiveDataObserver(header, 3))
        viewModel.liveData<Any?>("welcomeHeaderTitle").observe(owner, ViewStateObserver(header, 2))
        viewModel.liveData<Any?>("welcomeHeaderDescription").observe(owner, WelcomeObserver(header, 1))
    }
}
