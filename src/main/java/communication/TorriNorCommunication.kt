/*
 * Declares one interface that merges eleven service contracts and adds no members of its own, so a
 * single implementation can serve configuration, available types, analysis, key exchange,
 * requests, process information, selfie, cipher, NFC and document type calls.
 */
package communication

import app.availabletypes.AvailableTypesApi
import app.configuration2.ConfigurationService
import app.processinfo.ProcessInformationService
import communication2.RequestSender
import crypto.analysis.AnalysisRunner
import crypto.gateway.CipherGateway
import document.nfc.NfcDocumentApi
import document.nfc.NfcDocumentDetector
import documenttype2.DocumentTypeApi
import keyexchange.KeyExchangeService
import selfie.SelfieAliveProApi

interface TorriNorCommunication: ConfigurationService,
    AvailableTypesApi,
    AnalysisRunner,
    KeyExchangeService,
    RequestSender,
    ProcessInformationService,
    SelfieAliveProApi,
    CipherGateway,
    NfcDocumentApi,
    NfcDocumentDetector,
    DocumentTypeApi
