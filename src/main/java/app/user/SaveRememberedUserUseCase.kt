/*
 * Writes remembered-login values from the credentials to every storage target. It then updates two
 * JSON entries in local storage through the router. The business flag is stored as "1" or "0".
 */
package app.user

import app.storage2.StorageRouter
import app.storage2.StorageTarget
import app.util.functional.Transformer
import user.storage.RememberedUserDataSource

class SaveRememberedUserUseCase(
    val rememberedUserDataSource: RememberedUserDataSource,
    val dataSource: StorageRouter,
) : Transformer<UserCredentials, Unit> {

    override fun transform(params: UserCredentials) {
        val isBusinessUser = params.rememberMe
        val customerId = params.token
        val avatarUrl = params.refreshToken
        rememberedUserDataSource.storage.put("remembered_username", params.username, true, StorageTarget.All)
        // Password, token and refresh token are optional. When one is null, no put is made for its
        // key, so an earlier value is not cleared here.
        params.password?.let { last ->
            rememberedUserDataSource.storage.put("remembered_last_name", last, true, StorageTarget.All)
        }
        rememberedUserDataSource.storage.put("remembered_is_business_user", if (isBusinessUser) "1" else "0", true, StorageTarget.All)
        customerId?.let { id ->
            rememberedUserDataSource.storage.put("remembered_customer_id", id, true, StorageTarget.All)
        }
        avatarUrl?.let { url ->
            rememberedUserDataSource.storage.put("avatar_url", url, true, StorageTarget.All)
        }

        // The object from getJsonObject gets the property set by addProperty. The whole object,
        // with any other properties it holds, is then written back encrypted to Local.
        val isBusinessUserJson = dataSource.getJsonObject("isBusinessUser")
        isBusinessUserJson.addProperty("isBusinessUser", isBusinessUser)
        dataSource.put(
            key = "isBusinessUser",
            value = isBusinessUserJson.toString(),
            encrypted = true,
            target = StorageTarget.Local,
        )
        val melvaVoUserIdJson = dataSource.getJsonObject("melvaVoUserId")
        // A null token becomes an empty string here, whereas the remembered_customer_id put above
        // is skipped for null.
        melvaVoUserIdJson.addProperty("melvaVoUserId", customerId.orEmpty())
        dataSource.put(
            key = "melvaVoUserId",
            value = melvaVoUserIdJson.toString(),
            encrypted = true,
            target = StorageTarget.Local,
        )
    }

}
