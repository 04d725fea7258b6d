package communication

import app.availabletypes.AvailableTypesApi
import app.configuration2.ConfigurationService
import app.processinfo.ProcessInformationService
import crypto.analysis.AnalysisRunner
import crypto.gateway.CipherGateway
import documenttype2.DocumentTypeApi
import nfc2.NfcDataEndpoint
import nfc2.NfcKeysEndpoint
import keyexchange.KeyExchangeService
import communication2.RequestSender

/**
 * The verification service's client that the capture flow's calls reach through
 * [CommunicationState]: the flow's configuration, the document types available to the selector, the document type, the document's NFC keys and PINs, the NFC data upload,
 * the document sides' analysis, the selfie and video uploads, the process information and the process's completion.
 */
interface OpenApiCommunicator : ConfigurationService, AvailableTypesApi, DocumentTypeApi, NfcKeysEndpoint, NfcDataEndpoint,
    AnalysisRunner, KeyExchangeService, CipherGateway, ProcessInformationService, RequestSender
