/*
 * Sends a snackbar spec as a show-snackbar effect, suspending while the effect channel cannot
 * accept it.
 */
package landing.viewmodel

import tu.LandingViewModel
import com.rensatec.glomohybrid.landing.presentation.LandingEffect
import snackbar.SnackbarSpec
import snackbar.SnackbarState

internal suspend fun LandingViewModel.handleSnackBar(
    snackBar: SnackbarSpec
) {
    effectChannel.send(
        LandingEffect.ShowSnackbar(
            SnackbarState.SnackbarStateShow(snackBar)
        )
    )
}
