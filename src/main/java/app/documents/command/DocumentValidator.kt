package app.documents.command

import app.params.ParamFilter
import com.rensatec.glomohybrid.documents.plugin.model.DocumentDTO

/** A document command needs the document's value (its URL, id, name, path or content) and type. */
class DocumentValidator : ParamFilter<DocumentDTO> {
    override fun accept(params: DocumentDTO): Boolean =
        !params.value.isNullOrBlank() && !params.mimeType.isNullOrBlank()
}
