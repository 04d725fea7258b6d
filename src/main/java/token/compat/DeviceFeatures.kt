package token.compat

import com.google.gson.Gson
import com.rensatec.ethermobilesdk.renvevel.model.legacy.TokenStatus
import com.rensatec.ethermobilesdk.renvevel.model.legacy.TokenType

/**
 * A token as the RenveVel storage keeps it (its legacy form): the seed sealed under the token's
 * pin and the device id (SeedCipher), the CRCs of both keys to check them on read, and the OCRA
 * suite. TokenModelBuilder builds it from a storage token, TokenStorageBuilder rebuilds the storage
 * token from it; it is kept as JSON (TokenSerializer, parse).
 */
data class DeviceFeatures(
    val type: TokenType,
    val status: TokenStatus,
    val id: String,
    val name: String,
    val seed: ByteArray,
    val seedLength: Int,
    val policy: Int,
    val origin: String,
    val hashes: Info,
    /** Whether the token's pin is the user's own (a manual pin), not one the storage keeps. */
    val avatarIncluded: Boolean,
    val currentAppOrigin: Boolean,
    val recoup: Long,
    val lastChallenge: Long,
    /** When the token was activated; the newest copy of a token id wins. */
    val registered: Long,
    val rngVersion: String,
    val ocra: OcraSuiteModel,
) {
    /** The keys' checks: dkcrc16 the CRC of the pin, akcrc16 that of the device id. */
    data class Info(
        val version: String,
        val dkcrc16: String,
        val akcrc16: String,
        val deviceId: DeviceType2,
        val packageName: String,
        val packageVersion: String,
        val packageSignature: String,
    )

    class OcraSuiteModel {
        var suite: String? = null
        var timeStep: String? = null
        var otpLength: String? = null
        var counter: String? = null
    }

    /** Which device id the token is sealed under. */
    enum class DeviceType2 {
        ANDROID_ID_PLUS_FIRST_INSTALL,
        ANDROID_OS_INSTALLATION,
    }

    companion object {
        fun parse(legacyToken: String): DeviceFeatures = Gson().fromJson(legacyToken, DeviceFeatures::class.java)
    }
}
