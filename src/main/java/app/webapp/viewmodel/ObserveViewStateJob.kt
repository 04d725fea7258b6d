/*
 * Collects the presenter's UI state for as long as the calling coroutine runs. It shows the loader
 * while loading and puts the loaded title and message on the toolbar; other states are ignored.
 */
package app.webapp.viewmodel

import app.qr.state.ScanState
import com.rensatec.glomohybrid.webapp.WebAppActivity
import kotlinx.coroutines.flow.FlowCollector

class ObserveViewStateJob(private val activity: WebAppActivity) {

    suspend operator fun invoke() {
        activity.presenter.uiState.collect(ViewStateCollector(activity))
    }

    class ViewStateCollector(
        private val activity: WebAppActivity
    ) : FlowCollector<ScanState> {
        override suspend fun emit(state: ScanState) {
            when (state) {
                is ScanState.Loading -> activity.loaderComponent.value.setLoaderVisible(true)
                is ScanState.Loaded -> activity.updateToolbar(state.title, state.message)
                else -> Unit
            }
        }
    }
}
