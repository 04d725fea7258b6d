package app.welcome.viewpager

import androidx.appcompat.app.ContextHelper
import androidx.lifecycle.Observer
import app.cells2.ViewStateObserver
import com.rensatec.component.ui.welcome.pager.WelcomePager

/**
 * Binds the welcome pager to its view model: the page's configuration (its "modes" and "pages",
 * and the "mode" to show) reaches the pager's setters, which build the pages and modes.
 */
object WelcomeViewModelBinder {
    fun bind(pager: WelcomePager, viewModel: WelcomeViewModel) {
        val owner = ContextHelper.getOwner(pager.context)
        viewModel.liveData<List<Map<String, Any>>>("modes").observe(owner, Observer { pager.setupModes(it) })
        viewModel.liveData<Any?>("pages").observe(owner, ViewStateObserver(pager, 3))
        viewModel.liveData<String>("mode").observe(owner, Observer { pager.setMode(it) })
    }
}
