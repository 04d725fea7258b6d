/*
 * Passes the given Boolean straight to the data source's setNeedCleanTerms and returns nothing.
 */
package app.user

import app.util.functional.Transformer
import user.storage.CleanTermsFlag

class ResetTermsUseCase(val resetTermsDataSource: CleanTermsFlag): Transformer<Boolean, Unit> {
    override fun transform(params: Boolean) {
        resetTermsDataSource.setNeedCleanTerms(params)
    }
}
