/*
 * Converts a stored, activated token into a DeviceFeatures record. The seed is decrypted with the
 * token's RSA key by decryptSeed, passed through encryptSeed with the request's pin and device
 * info, and wrapped with mostly fixed metadata. The OCRA settings come from the token's own suite
 * or from a default suite string, converted by the helpers in TokenStorage.
 */
package token.compat

import com.rensatec.ethermobilesdk.token.storage.data.StorageToken
import com.rensatec.ethermobilesdk.renvevel.RenveVelError
import com.rensatec.ethermobilesdk.renvevel.model.legacy.TokenStatus
import com.rensatec.ethermobilesdk.renvevel.model.legacy.TokenType
import app.crypto4.CryptoUtils
import app.ocra.OcraSuiteParser
import result.Result2
import renvevel.internal.SeedCipher
import renvevel.internal.SeedCipher.encryptSeed
import renvevel.internal.crc32Hex
import request.TokenRequest

internal object TokenModelBuilder {

    /**
     * Lets Java call createToken as a static method.
     */
    @JvmStatic
    fun createToken(
        token: StorageToken,
        crypto: TokenRequest,
        avatarIncluded: Boolean?,
    ): Result2<DeviceFeatures> {
        // deviceInfo acts as the app key and pin as the device key; both feed the seed encryption
        // and the CRC hash fields below.
        val appKey = crypto.deviceInfo
        val deviceKey = crypto.pin
        val cryptoUtils = CryptoUtils()

        return runCatching {
            // Checked here so the activation timestamp can be read; decryptSeed repeats the same
            // check.
            val activation = token.activation ?: throw RenveVelError.TokenIsNotActive()

            val seed = token.decryptSeed(cryptoUtils)
            val encryptedSeed = cryptoUtils.encryptSeed(seed, deviceKey, appKey)

            // Only id, seed, seedLength, the key CRCs, deviceId, avatarIncluded, registered and
            // ocra depend on inputs. seedLength is the size of the decrypted seed, not the
            // encrypted one. A null avatarIncluded becomes false, and a token without an OCRA
            // suite gets "OCRA-1:HOTP-SHA256-6:QN08-T30S".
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
                        dkcrc16 = deviceKey.crc32Hex(),
                        akcrc16 = appKey.crc32Hex(),
                        deviceId = crypto.deviceType,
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
            Result2.Failure(RenveVelError.LegacyTokenBuilderFailure(cause = it))
        }
    }
}
