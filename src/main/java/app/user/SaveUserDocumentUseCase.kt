/*
 * Writes only the request's document under "remembered_user_document" to every target.
 * SaveUserCredentialsUseCase writes the same key.
 */
package app.user

import app.storage2.StorageTarget
import app.util.functional.Transformer
import user.storage.RememberedUserDataSource

class SaveUserDocumentUseCase(val rememberedUserDataSource: RememberedUserDataSource): Transformer<DocumentRequest, Unit> {

    override fun transform(params: DocumentRequest) {
        rememberedUserDataSource.storage.put("remembered_user_document", params.document, true, StorageTarget.All)
    }
}
