/*
 * Picks the shortcuts content path for the app's availability state, loads that list from the
 * content repository, and passes it to the picker for filtering and trimming. A missing
 * configuration or path returns an empty list without a fetch.
 */
package landing.shortcuts

import app.aem.AemContentRepository
import app.config2.LandingConfiguration
import app.landing3.LandingShortcutItemModel
import result.Outcome
import landing.AvailabilityState
import landing.LandingRequestHeaderParams

class LandingShortcutsFetcher(
    private val dataManager: AemContentRepository<List<LandingShortcutItemModel>>,
    private val picker: LandingAvailableShortcutsPicker
) {
    suspend fun fetch(params: LandingRequestHeaderParams, configuration: LandingConfiguration?): List<LandingShortcutItemModel> {
        // The elvis fallback to configuration.shortcuts binds only to the NotAvailableForUpdate
        // branch. The other two states have no fallback, so a null path there returns an empty
        // list.
        val shortcutsId = when (params.appState) {
            is AvailabilityState.Available -> configuration?.header?.default?.shortcuts
            is AvailabilityState.NotAvailable -> configuration?.header?.blocked?.shortcuts
            is AvailabilityState.NotAvailableForUpdate -> configuration?.header?.forceUpdate?.shortcuts
                ?: configuration?.shortcuts
        } ?: return emptyList()
        val shortcutsResult = dataManager.fetchContent(path = shortcutsId)
        // A failed fetch becomes an empty list, so callers cannot tell an error apart from having
        // no shortcuts.
        val shortcuts = when (shortcutsResult) {
            is Outcome.Success -> shortcutsResult.value
            is Outcome.Failure -> emptyList()
        }
        return picker.pickAvailableOnes(userProfile = params.userConfiguration, all = shortcuts)
    }
}
