package communication

import app.configuration2.ConfigurationService
import documenttype2.DocumentTypeApi
import nfc2.NfcDataEndpoint
import nfc2.NfcKeysEndpoint

/**
 * The verification service's client that the capture flow's calls reach through
 * [CommunicationState]: the flow's configuration, the document type, the document's NFC keys and PINs, the NFC data upload.
 */
interface OpenApiCommunicator : ConfigurationService, DocumentTypeApi, NfcKeysEndpoint, NfcDataEndpoint
