/*
 * Builds a Shortcut action with default arguments and hands it to the view model's link handling
 * each time it runs.
 */
package landing.viewmodel

import tu.LandingViewModel
import com.rensatec.glomohybrid.landing.presentation.LandingAction

internal class ShortcutObserverCoroutine(
    private val viewModel: LandingViewModel,
) {
    suspend operator fun invoke() {
        val shortcut = LandingAction.Shortcut()
        viewModel.handleLink(shortcut)
    }
}
