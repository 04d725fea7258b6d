/*
 * Writes the username and document to every storage target, plus rememberMe as "1" or "0". It uses
 * the same remembered_ keys that SaveRememberedUserUseCase and SaveUserDocumentUseCase write.
 */
package app.user

import app.storage2.StorageTarget
import app.util.functional.Transformer
import user.storage.RememberedUserDataSource

class SaveUserCredentialsUseCase(val rememberedUserDataSource: RememberedUserDataSource): Transformer<RememberedUserInput, Unit> {

    override fun transform(params: RememberedUserInput) {
        rememberedUserDataSource.storage.put("remembered_username", params.username, true, StorageTarget.All)
        rememberedUserDataSource.storage.put("remembered_user_document", params.document, true, StorageTarget.All)
        rememberedUserDataSource.storage.put("remembered_is_business_user", if (params.rememberMe) "1" else "0", true, StorageTarget.All)
    }
}
