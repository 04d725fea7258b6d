/*
 * Implements OpenApiCommunicator by handing each call to a request class for that endpoint, built
 * anew on every call from the shared base URL and OkHttp client, plus the Json instance where that
 * class takes one. Each method returns the delegate's Result2 unchanged. The `also` block only
 * inspects the result, writing an Err's error text to the debug log, so callers still receive and
 * must handle every failure. All fields are read-only and no delegate is kept between calls, so
 * the methods need no call order.
 */
package implementations

import crypto.analysis.AnalysisRunner
import app.documents.AvailableTypesRequest
import app.availabletypes.AvailableTypesResponsePayload
import app.selfie.SelfieChallengeApi
import selfie.challenge.Challenge
import communication.OpenApiCommunicator
import app.configuration.ConfigurationRequest
import app.configuration2.ConfigurationResponsePayload
import upload.DocumentRequest
import documenttype.DocumentTypeRequest
import documenttype2.DocumentTypeResponsePayload
import geofencing.error.HttpErrorInfo
import kotlinx.serialization.json.Json
import logging2.Logger2
import app.network.nfc.NfcDocumentReader
import app.network.nfc.NfcDocumentWriter
import nfc2.NfcDocumentData
import nfc2.NfcDocumentInfo
import okhttp3.OkHttpClient
import communication2.ProcessCompleteUploader
import communication2.ProcessCompleteRequest
import app.processinfo.ProcessInformationRequestPayload
import processinformation.ProcessInformationRequest
import app.result5.Err
import app.result5.Result2
import network.selfie.SelfieRequest
import app.video.VideoUploader

/**
 * baseUrl and okHttpClient go to every delegate; jsonClient goes only to the delegates whose
 * constructors take it, which excludes the selfie, analysis and video uploaders.
 */
class OkHttpTorriNorOpenApiV2Communicator(
    private val okHttpClient: OkHttpClient,
    private val logger: Logger2,
    private val jsonClient: Json,
    private val baseUrl: String
): OpenApiCommunicator {
    // audio is accepted for the interface but not forwarded
    override suspend fun uploadSelfie(
        idFlow: String,
        selfie: ByteArray,
        video: ByteArray?,
        annotations: ByteArray?,
        audio: ByteArray?
    ): Result2<Unit, HttpErrorInfo> {
        // Only video and annotations are passed on with the selfie.
        // Either may be null and is forwarded as null.
        return SelfieRequest(baseUrl, okHttpClient).uploadSelfie(idFlow, selfie, video, annotations).also {
            // Only failures are logged, at debug level. An Ok result passes through silently, and
            // the Err is returned, not thrown.
            if (it is Err) {
                logger.debug(it.error.toString())
            }
        }
    }

    override suspend fun uploadNfcData(
        idFlow: String,
        nfcDocumentData: NfcDocumentData
    ): Result2<Unit, HttpErrorInfo> {
        // The NFC data object is handed to NfcDocumentWriter together with the Json instance, with
        // no checks made here.
        return NfcDocumentWriter(baseUrl, okHttpClient, jsonClient).uploadNfcData(idFlow, nfcDocumentData).also {
            if (it is Err) {
                logger.debug(it.error.toString())
            }
        }
    }
    override suspend fun analyze(
        idFlow: String,
        blob: ByteArray,
        analysisId: String,
        analysisType: AnalysisRunner.AnalysisType
    ): Result2<Unit, HttpErrorInfo> {
        // analysisId and analysisType are forwarded without validation, and the blob is sent as
        // given.
        return DocumentRequest(baseUrl, okHttpClient).analyze(idFlow, blob, analysisId, analysisType).also {
            if (it is Err) {
                logger.debug(it.error.toString())
            }
        }
    }

    /**
     * One of two send overloads, chosen by the payload type; this one takes a flow id and process
     * information.
     */
    override suspend fun send(idFlow: String, params: ProcessInformationRequestPayload): Result2<Unit, HttpErrorInfo> {
        return ProcessInformationRequest(baseUrl, okHttpClient, jsonClient).send(idFlow, params).also {
            if (it is Err) {
                logger.debug(it.error.toString())
            }
        }
    }

    /**
     * A null documentType is passed to DocumentTypeRequest as null; this method does not pick a
     * default.
     */
    override suspend fun fetch(idFlow: String, documentType: String?): Result2<DocumentTypeResponsePayload, HttpErrorInfo> {
        return DocumentTypeRequest(baseUrl, okHttpClient, jsonClient).fetch(idFlow, documentType).also {
            if (it is Err) {
                logger.debug(it.error.toString())
            }
        }
    }

    override suspend fun send(
        transactionId: String,
        payload: ProcessCompleteRequest
    ): Result2<Unit, HttpErrorInfo> {
        // The second send overload is keyed by a transaction id rather than a flow id, and posts a
        // process-complete payload.
        return ProcessCompleteUploader(baseUrl, okHttpClient, jsonClient).send(transactionId, payload).also {
            if (it is Err) {
                logger.debug(it.error.toString())
            }
        }
    }

    override suspend fun fetchNfcKeysAndPins(idFlow: String): Result2<NfcDocumentInfo, HttpErrorInfo> {
        return NfcDocumentReader(baseUrl, okHttpClient, jsonClient).fetchNfcKeysAndPins(idFlow).also {
            if (it is Err) {
                logger.debug(it.error.toString())
            }
        }
    }

    override suspend fun fetchConfiguration(idFlow: String): Result2<ConfigurationResponsePayload, HttpErrorInfo> {
        return ConfigurationRequest(baseUrl, okHttpClient, jsonClient).fetchConfiguration(idFlow).also {
            if (it is Err) {
                logger.debug(it.error.toString())
            }
        }
    }

    /**
     * A null audio is forwarded to the uploader as null.
     */
    override suspend fun uploadVideo(idFlow: String, video: ByteArray, audio: ByteArray?): Result2<Unit, HttpErrorInfo> {
        return VideoUploader(baseUrl, okHttpClient).uploadVideo(idFlow, video, audio).also {
            if (it is Err) {
                logger.debug(it.error.toString())
            }
        }
    }

    /**
     * This method has no override modifier, so it is not part of OpenApiCommunicator and can only
     * be called through this concrete type.
     */
    suspend fun getChallenge(idFlow: String): Result2<Challenge, HttpErrorInfo> {
        return SelfieChallengeApi(
            baseUrl,
            this.okHttpClient,
            this.jsonClient
        ).fetchChallenge(idFlow).also {
            if (it is Err) {
                logger.debug(it.error.toString())
            }
        }
    }

    override suspend fun fetchAvailableTypes(idFlow: String): Result2<AvailableTypesResponsePayload, HttpErrorInfo> {
        // This follows the same pattern as the other fetches: a new request object per call and
        // debug logging on Err.
        return AvailableTypesRequest(baseUrl, okHttpClient, jsonClient).fetchAvailableTypes(idFlow).also {
            if (it is Err) {
                logger.debug(it.error.toString())
            }
        }
    }
}
