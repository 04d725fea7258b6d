/*
 * Does nothing beyond calling updateMenu on the global view model.
 */
package ixlenia.presentation.viewmodel

internal suspend fun IxleNiaGlobalViewModel.notifyRememberedUser() {
    updateMenu()
}
