/*
 * Registers the web view's Koin definitions on a module: the view model through
 * WebViewViewModelDefinition, and a LocalSettingsProvider factory that creates a new instance each
 * time it is resolved.
 */
package app.webview

import com.rensatec.glomohybrid.webview.WebViewViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import settings2.LocalSettingsProvider

object WebViewModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        val viewModelDef = WebViewViewModelDefinition
        module.viewModel<WebViewViewModel>(definition = viewModelDef)

        val repoDef = RepositoryFactoryDefinition
        module.factory<LocalSettingsProvider>(definition = repoDef)
    }
}
