package viewmodel

import androidx.appcompat.app.ContextHelper
import androidx.lifecycle.Observer
import com.rensatec.component.ui.welcome.header.WelcomeHeader
import ui.viewmodel.WelcomeObserver

/**
 * Binds the welcome header to its view model: each text's style, set by the page under the name of
 * the header's setter, reaches that setter.
 */
object ViewModelBinder {
    fun bind(header: WelcomeHeader, viewModel: WelcomeHeaderViewModel) {
        val owner = ContextHelper.getOwner(header.context)
        viewModel.liveData<Map<String, Map<String, String>>>("welcomeHeaderUsername")
            .observe(owner, Observer { header.setWelcomeHeaderUsername(it) })
        viewModel.liveData<Map<String, Map<String, String>>>("welcomeHeaderTitle")
            .observe(owner, Observer { header.setWelcomeHeaderTitle(it) })
        viewModel.liveData<Any?>("welcomeHeaderDescription").observe(owner, WelcomeObserver(header, 1))
    }
}
