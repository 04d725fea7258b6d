package torrinor.flow

import com.zenratro.communication.entities.VDAvailableType

/**
 * The shared catalog of the document selector (held nowhere; written from its caller,
 * SelectDocumentLifecycle): the document types of the selector screen that is open.
 */
object DocumentCatalog {
    var currentDocuments: List<VDAvailableType> = emptyList()
}
