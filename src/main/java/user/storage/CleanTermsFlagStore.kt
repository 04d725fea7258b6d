/*
 * Persists the clean-terms flag as a Boolean under one fixed key in the Local storage target.
 */
package user.storage

import app.storage2.StorageRouter
import app.storage2.StorageTarget

class CleanTermsFlagStore(
    val storage: StorageRouter
) : CleanTermsFlag {

    override fun setNeedCleanTerms(needCleanTerms: Boolean) {
        storage.putBoolean(KEY_NEED_CLEAN_TERMS, needCleanTerms, StorageTarget.Local)
    }

    private companion object {
        const val KEY_NEED_CLEAN_TERMS = "need-clean-terms"
    }
}
