package app.detection2

import app.storage5.AppVersionStorage

/** Records the version code that the app started with, for the next start to compare. */
class AppVersionUpdater(private val dataSource: AppVersionStorage) {
    operator fun invoke(params: AppVersionUpdateParams) {
        dataSource.storedVersionCode = params.versionCode
    }
}
