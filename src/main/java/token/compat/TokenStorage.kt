/*
 * Extension helpers for stored tokens: one recovers the raw seed with the token's RSA private key,
 * and the others convert OCRA suites between storage and model forms. TokenModelBuilder chains
 * them to fill its ocra field.
 */
package token.compat

import com.rensatec.ethermobilesdk.token.model.OcraSuite
import com.rensatec.ethermobilesdk.token.storage.data.StorageOcraSuite
import com.rensatec.ethermobilesdk.token.storage.data.StorageToken
import com.rensatec.ethermobilesdk.renvevel.RenveVelError
import app.crypto4.CryptoUtils
import codec.Base64Encoder
import codec.HexCase
import crypto2.RsaKeys
import renvevel.internal.unwrapResult

internal fun StorageToken.decryptSeed(
    cryptoUtils: CryptoUtils
): ByteArray {
    // The activation seed is Base64-decoded, while the private key is decoded with
    // HexCase.UPPERCASE before parsing.
    val activation = this.activation ?: throw RenveVelError.TokenIsNotActive()
    return CryptoUtils.decryptRsa(
        data = Base64Encoder.decode(activation.seed),
        privateKey = RsaKeys.parsePrivateKey(Base64Encoder.decode(rsa.privateKey, HexCase.UPPERCASE))
            .unwrapResult(),
        algorithm = "RSA/ECB/PKCS1Padding"
    ).unwrapResult()
}

internal fun StorageOcraSuite.toOcraSuiteModel(): DeviceFeatures.OcraSuiteModel {
    val suite = OcraSuite(
        version = version,
        function = function,
        otpLength = otpLength,
        timeStep = timeStep,
        challengeType = challengeType,
        challengeLength = challengeLength,
        hasCounter = hasCounter,
    )
    val model = DeviceFeatures.OcraSuiteModel()
    // Model fields are strings: the time step is given in seconds and counter is fixed to "0".
    model.suite = suite.toString()
    model.timeStep = suite.timeStep.getSeconds().toString()
    model.otpLength = suite.otpLength.value.toString()
    model.counter = "0"
    return model
}

/**
 * Copies each field one to one, mirroring the OcraSuite built inside toOcraSuiteModel.
 */
internal fun OcraSuite.toStorageOcraSuite(): StorageOcraSuite {
    return StorageOcraSuite(
        version = version,
        function = function,
        otpLength = otpLength,
        timeStep = timeStep,
        challengeType = challengeType,
        challengeLength = challengeLength,
        hasCounter = hasCounter,
    )
}
