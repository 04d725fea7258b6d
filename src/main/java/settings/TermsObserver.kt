/*
 * Saves the terms and conditions from fetched settings through the terms data manager's save use
 * case, turning each one into a TermsDataModel.
 */
package settings

import app.config2.ValueResult
import com.rensatec.glomohybrid.documents.common.model.TermsDataModel
import settings.fetch.SettingsObserver
import terms.CustomerAddressComponent

class TermsObserver(
    private val termsDataManager: CustomerAddressComponent
): SettingsObserver {
    override fun onSettingsFetched(appSettingsResult: ValueResult) {
        val appSettings = appSettingsResult.value
        // When the settings have no terms, an empty list is saved; the save is not skipped.
        val termsToSave = appSettings.termsAndConditions ?: listOf()
        // Only the id and name of each term are kept.
        val docTermsDataModel = termsToSave.map {
            TermsDataModel(
                id = it.termsId,
                name = it.name
            )
        }
        termsDataManager.saveTermsUseCase.execute(docTermsDataModel, null, null)
    }
}
