/*
 * Collects the presenter's loading flag for as long as the calling coroutine runs. A true value
 * hides the status layout's container. A false value installs a fresh click handler on its action
 * button, replacing it again on every later false.
 */
package app.webapp.viewmodel

import android.view.View
import app.ui.handlers.ClickRouter
import com.rensatec.glomohybrid.webapp.WebAppActivity
import kotlinx.coroutines.flow.FlowCollector

class SetupListenersJob(private val activity: WebAppActivity) {

    suspend operator fun invoke() {
        activity.presenter.isLoading.collect(ProgressVisibilityCollector(activity))
    }

    class ProgressVisibilityCollector(
        private val activity: WebAppActivity
    ) : FlowCollector<Boolean> {
        override suspend fun emit(visibility: Boolean) {
            if (visibility) {
                activity.binding.statusLayout.container.visibility = View.GONE
            } else {
                activity.binding.statusLayout.actionButton.setOnClickListener(ClickRouter(activity, 7))
            }
        }
    }
}
