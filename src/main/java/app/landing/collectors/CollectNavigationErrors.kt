/*
 * Shows an error snackbar for three seconds each time the navigation router reports a navigation
 * error, then hides it. The error's content is ignored, and since collect waits for
 * showErrorTemporarily, including its delay, errors are handled one after another.
 */
package app.landing.collectors

import com.rensatec.glomohybrid.landing.presentation.LandingActivity
import com.rensatec.glomohybrid.ui.R
import app.message.info.MessageType
import snackbar.SnackbarSpec
import snackbar.SnackbarState
import com.google.android.material.snackbar.BaseTransientBottomBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun LandingActivity.collectNavigationErrors() {
    navigationRouter
        .routerLazy.value
        .navigationErrors
        .receiveAsFlow()
        .collect { _ -> showErrorTemporarily() }
}

private suspend fun LandingActivity.showErrorTemporarily() {
    showSnackbar(
        state = SnackbarState.SnackbarStateShow(
            spec = SnackbarSpec.Button(
                labelResId = R.string.half_modal_activity_not_found,
                duration = BaseTransientBottomBar.LENGTH_INDEFINITE,
                messageType = MessageType.ERROR,
            )
        )
    )
    // The snackbar is indefinite, so only this explicit hide removes it.
    delay(timeMillis = 3_000L)
    showSnackbar(state = SnackbarState.Hidden)
}
