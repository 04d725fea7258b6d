package app.documents.command

import com.rensatec.glomohybrid.documents.common.model.Document
import com.rensatec.glomohybrid.documents.plugin.model.DocumentDTO
import java.util.UUID

/** The page's document parameters as the use cases take them. */
object DocumentMapper {
    fun toDocument(dto: DocumentDTO): Document = Document(
        value = dto.value,
        mimeType = dto.mimeType,
        fileName = dto.title ?: UUID.randomUUID().toString(),
        method = dto.getRequestMethod(),
        headers = dto.headers.orEmpty(),
        queryParams = dto.queryParams.orEmpty(),
        body = dto.body,
        formatter = dto.getFilenameFormatter(),
    )
}
