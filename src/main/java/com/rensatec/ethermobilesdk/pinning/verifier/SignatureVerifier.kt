/*
 * Checks that a pinning configuration is signed with its own update key. The DTO supplies the two
 * signatures and the public key. The raw catalog stream is parsed again into DOM nodes with their
 * signature elements stripped. Each node is then serialized, prefixed with its signature timestamp
 * and checked against its signature.
 */
package com.rensatec.ethermobilesdk.pinning.verifier

import app.crypto2.verifySignature
import app.result6.getOrThrow
import codec.Base64Encoder
import com.rensatec.ethermobilesdk.pinning.data.catalog.PinningConfigDTO
import com.rensatec.ethermobilesdk.pinning.extension.throwError
import com.rensatec.ethermobilesdk.pinning.extension.toPublicKey
import com.rensatec.ethermobilesdk.pinning.logger.log
import com.rensatec.ethermobilesdk.pinning.logger.logError
import com.rensatec.ethermobilesdk.pinning.model.result.ErrorType
import com.rensatec.ethermobilesdk.pinning.provider.catalog.Parser
import logging.LogLevel
import java.io.InputStream
import javax.xml.parsers.DocumentBuilderFactory

/**
 * Verifies config signature
 *
 */
internal class SignatureVerifier {

    private val parser = Parser()

    /**
     * Reads the stream to the end, and the returned nodes come with their signature children
     * removed, so the serialized form leaves out the signature itself.
     */
    private fun readVerificationData(rawCatalog: InputStream): VerificationData {
        val xmlFactory =
            DocumentBuilderFactory.newInstance()
        // Keep external entities out of the parsed catalog where the parser supports it
        runCatching {
            xmlFactory.setFeature("http://xml.org/sax/features/external-general-entities", false)
            xmlFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
        }
        val builder = xmlFactory.newDocumentBuilder()
        return builder.parse(rawCatalog).verificationData()
    }

    fun verify(config: PinningConfigDTO, rawCatalog: InputStream): Boolean {
        val propertiesSignature = config.properties.signature
        val siteCatalogSignature = config.siteCatalog.signature
        val updatePubKey = config.properties.updatePubKey
        if (
            propertiesSignature == null
            || siteCatalogSignature == null
            || updatePubKey == null
        ) {
            // throwError never returns, so a missing signature or key escapes as an exception
            // instead of yielding false, and the three values are non-null after this check.
            throwError(ErrorType.SignatureIsNotPresent)
        }
        return try {
            val publicKey = updatePubKey.toPublicKey()
            val catalogXml = readVerificationData(rawCatalog)
            val propsSerialized = parser.serialize(catalogXml.properties)
            // The signed payload is the timestamp, a colon, then the serialized XML: timestamp T
            // and serialized S give "T:S", so a change to either one breaks the signature.
            val payloadProperties = "${propertiesSignature.timestamp}:${propsSerialized}"
            val isValid = publicKey.verifySignature(
                payloadProperties.toByteArray(),
                Base64Encoder.decode(propertiesSignature.value),
            ).getOrThrow()

            val siteCatalogSerialized = parser.serialize(catalogXml.siteCatalog)
            val payloadSitecatalog = "${siteCatalogSignature.timestamp}:${siteCatalogSerialized}"
            val isValidSitecatalog = publicKey.verifySignature(
                payloadSitecatalog.toByteArray(),
                Base64Encoder.decode(siteCatalogSignature.value),
            ).getOrThrow()

            // Both parts must verify under the same key, so one bad signature makes the whole
            // config invalid.
            val isValidConfig = isValid && isValidSitecatalog
            log(LogLevel.INFO, "configuration is ${if (isValidConfig) "valid" else "not valid"}")
            isValidConfig
        }catch (ex: Throwable){
            // Errors from the key, XML, Base64 or signature check all end here and are reported as
            // false rather than thrown.
            logError("Failed to verify configuration.", ex)
            false
        }
    }
}
