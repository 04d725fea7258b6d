package app.activity.updates

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.rensatec.glomohybrid.base.activity.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import updater.UpdateManager.UpdateState

/**
 * Collects the update manager's state changes while the activity is resumed.
 */
suspend fun BaseActivity.collectUpdateState(){
    // Each resume re-reads the update manager, so one set after resuming is observed only from the
    // next resume.
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        /** Observes the update manager's state, if there is one. */
        updateManager.value?.state?.let { state: SharedFlow<UpdateState> ->
            state.collect { emitState(it) }
        }
    }
}

/**
 * Waits briefly, then shows the update modal once the update manager is ready,
 * if the modal allows it.
 */
private suspend fun BaseActivity.emitState(state: UpdateState) {
    // Every emitted state waits 1.2 seconds before being checked, which holds up the next state
    // being collected.
    delay(1_200)
    if (state != UpdateState.READY) return
    // canShow is checked before onUpdateReady, so a refused modal leaves the update manager
    // untouched.
    if (!updateModal.value.canShow()) return
    updateManager.value?.onUpdateReady()
    updateModal.value.show()
}
