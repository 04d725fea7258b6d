/*
 * Serializes the login data with the data source's own Gson and stores the JSON under "loginData"
 * with the Local target.
 */
package app.user

import app.storage2.StorageTarget
import app.util.functional.Transformer
import user.storage.NoOpUserDataSource

class SaveLoginDataUseCase(val userLoginDataSource: NoOpUserDataSource): Transformer<LoginData, Unit> {
    override fun transform(params: LoginData) {
        userLoginDataSource.storage.put("loginData", userLoginDataSource.gson.toJson(params), true, StorageTarget.Local)
    }
}
