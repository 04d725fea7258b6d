package app.welcome

import androidx.appcompat.app.ContextHelper
import androidx.lifecycle.Observer
import com.rensatec.component.ui.welcome.footer.WelcomeFooter
import ui.viewmodel.FlowObserver
import ui.viewmodel.ManageObserver

/**
 * Binds the welcome footer to its view model: each button's config, set by the page under the
 * name of the footer's setter, reaches that setter.
 */
object WelcomeFooterBinder {
    fun bind(footer: WelcomeFooter, viewModel: WelcomeFooterViewModel) {
        val owner = ContextHelper.getOwner(footer.context)
        viewModel.liveData<Any?>("topButtonConfig").observe(owner, FlowObserver(footer, 1))
        viewModel.liveData<Any?>("bottomButtonConfig").observe(owner, ManageObserver(footer, 1))
        viewModel.liveData<Map<String, Map<String, String>>>("termsAndConditions")
            .observe(owner, Observer { footer.setTermsAndConditions(it) })
    }
}
