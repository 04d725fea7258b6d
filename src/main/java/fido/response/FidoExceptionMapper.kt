/*
 * Sorts a failure into a FidoException by HTTP status. Anything other than a ConnectionException
 * becomes SDK_FIDO_NETWORK, and a ConnectionException without details becomes
 * SDK_AUTHENTICATE_OPERATION; neither carries a message. When there is a response, status 499 and
 * above is a network error and 400 is decided by the first message in the decoded body. Any other
 * status is an authentication failure, and each of these carries the body text.
 */
package fido.response

import com.rensatec.network.exceptions.ConnectionException
import com.rensatec.sl.ar.android.secsdk.fido.error.FidoError
import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException

import kotlinx.serialization.json.Json

import model.error.ResponseErrorMessages

import network.bodyText

import utils.Mapper

/**
 * Convierte los errores de conexion en [FidoException] segun el codigo HTTP de la respuesta
 */
class FidoExceptionMapper : Mapper<Throwable, FidoException> {
    override fun map(input: Throwable): FidoException =
        if (input is ConnectionException) {
            input.details?.let { errorResponse ->
                val httpErrorCode = errorResponse.code
                when {
                    // The bound is inclusive, so 499, 500 and 503 all count as network errors,
                    // while 404 falls to the final branch.
                    httpErrorCode >= 499 ->
                        FidoException.Builder(FidoError.SDK_FIDO_NETWORK)
                                .processMessage(errorResponse.bodyText())
                                .build()
                    httpErrorCode == 400 -> {
                        val responseError = errorResponse.bodyText()
                        // Decoding throws if the body does not match ResponseErrorMessages. An
                        // empty messages list yields null, which lands in the else branch.
                        val errorMessage = Json.decodeFromString(ResponseErrorMessages.serializer(), responseError).messages.firstOrNull()
                        when (errorMessage?.code) {
                            "functionalError" -> {
                                FidoException.Builder(FidoError.SDK_REGISTER_OPERATION).sdkClientCode(errorMessage.resourceKey)
                                    .processMessage(responseError)
                                    .build()
                            }
                            "expiredPassword","inactiveAccount","blockedPassword" -> {
                                FidoException.Builder(FidoError.SDK_BAD_SESSION).processMessage(responseError).build()
                            }
                            else -> {
                                // Unknown or missing codes still map to SDK_BAD_SESSION, but
                                // unlike the credential-state branch they set the error's own name
                                // as the client code.
                                FidoException.Builder(FidoError.SDK_BAD_SESSION).sdkClientCode(FidoError.SDK_BAD_SESSION.name).processMessage(responseError).build()
                            }
                        }
                    }

                    else         ->
                        FidoException.Builder(FidoError.SDK_AUTHENTICATE_OPERATION)
                            .processMessage(errorResponse.bodyText())
                            .build()
                }
            } ?: FidoException.Builder(FidoError.SDK_AUTHENTICATE_OPERATION).build()
        } else
            FidoException.Builder(FidoError.SDK_FIDO_NETWORK).build()
}
