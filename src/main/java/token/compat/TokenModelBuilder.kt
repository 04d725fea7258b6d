package token.compat

import com.rensatec.ethermobilesdk.token.storage.data.StorageToken
import com.rensatec.ethermobilesdk.renvevel.RenveVelError
import com.rensatec.ethermobilesdk.renvevel.model.legacy.TokenStatus
import com.rensatec.ethermobilesdk.renvevel.model.legacy.TokenType
import app.crypto4.CryptoUtils
import app.ocra.OcraSuiteParser
import result.Result2
import renvevel.internal.SeedCipher
import tokencrypto.crc32Hex
import tokenkeys.CipherContext

internal object TokenModelBuilder {

    /**
     * Never throws: every outcome, success or not, comes back as a Result2.
     */
    @JvmStatic
    fun createToken(
        token: StorageToken,
        crypto: CipherContext,
        avatarIncluded: Boolean?,
    ): Result2<DeviceFeatures, RenveVelError> {
        val appKey = crypto.appKey
        val deviceKey = crypto.deviceKey
        val cryptoUtils = CryptoUtils()

        return runCatching {
            // A token without activation cannot be built; this throw is caught below and turned
            // into a build failure.
            val activation = token.activation ?: throw RenveVelError.TokenNotActiveError(0)

            val seed = token.decryptSeed(cryptoUtils)
            // The plain seed is re-encrypted under the device and app keys before it is stored in
            // the model; seedLength keeps the plain size.
            val encryptedSeed = SeedCipher.encryptSeed(cryptoUtils, seed, deviceKey, appKey)

            Result2.Success(
                DeviceFeatures(
                    type = TokenType.TOTP,
                    status = TokenStatus.ACTIVE,
                    id = token.id,
                    name = "Contoso Token",
                    seed = encryptedSeed,
                    seedLength = seed.size,
                    policy = 0,
                    origin = "app",
                    hashes = DeviceFeatures.Info(
                        version = "0",
                        dkcrc16 = crc32Hex(deviceKey),
                        akcrc16 = crc32Hex(appKey),
                        deviceId = crypto.device,
                        packageName = "app",
                        packageVersion = "com.rensatec.ethermobilesdk.renvevel:5.1.0",
                        packageSignature = ""
                    ),
                    avatarIncluded = avatarIncluded ?: false,
                    currentAppOrigin = false,
                    recoup = 0L,
                    lastChallenge = 0L,
                    registered = activation.timestamp,
                    rngVersion = "1",
                    ocra = token.ocraSuite?.toOcraSuiteModel() ?: OcraSuiteParser
                        .parse("OCRA-1:HOTP-SHA256-6:QN08-T30S")
                        .toStorageOcraSuite()
                        .toOcraSuiteModel(),
                )
            )
        }.getOrElse {
            // Every failure, including a missing activation, is reported as a build failure
            Result2.Failure(RenveVelError.LegacyTokenBuildFailure(it, 3))
        }
    }
}
