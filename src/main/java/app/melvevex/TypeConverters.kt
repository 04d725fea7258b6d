/*
 * Moves host data between a single string, a HostData of string fields and a ByteHostData of
 * byte-array fields. parseFields slices the string, and toByteFields passes each field to
 * Base64Encoder.hexToBytes. Each one reports failure as a TorleVelException with its own code.
 */
package app.melvevex

import app.hostdata.ByteHostData
import app.hostdata.HostData
import com.rensatec.ethermobilesdk.cipher.torlevel.exception.TorleVelException
import codec.Base64Encoder
import codec.HexCase
import java.util.Locale

/**
 * Converts a HostData (hex string fields) to a [ByteHostData] (byte array fields)
 */
@Throws(TorleVelException::class)
internal fun HostData.toByteFields(): ByteHostData {
    // The two segments are uppercased with Locale.ROOT before conversion; index and version are
    // passed unchanged.
    return try {
        val index = Base64Encoder.hexToBytes(index, HexCase.UPPERCASE)
        val version = Base64Encoder.hexToBytes(version, HexCase.UPPERCASE)
        val firstField = Base64Encoder.hexToBytes(firstSegment.uppercase(Locale.ROOT), HexCase.UPPERCASE)
        val secondField = Base64Encoder.hexToBytes(secondSegment.uppercase(Locale.ROOT), HexCase.UPPERCASE)
        ByteHostData(index, version, firstField, secondField)
    } catch (ex: Exception) {
        throw TorleVelException(
            errorCode = "ERROR_CONVERTING_TYPES",
            errorDescription = "Error converting types.",
            cause = ex
        )
    }
}

/**
 * Splits the string into HostData fields: 2-char index, 2-char version,
 * 512-char first segment and the remaining second segment
 */
@Suppress("TooGenericExceptionThrown")
@Throws(TorleVelException::class)
internal fun String.parseFields(): HostData {
    // Example: a 520-char string gives index from chars 0-1, version from 2-3, a 512-char first
    // segment from 4-515 and a 4-char second segment. Exactly 516 chars leaves the second segment
    // empty. Fewer than 516 throws, which is reported as ERROR_INVALID_LENGTH.
    return try {
        HostData(
            index = substring(0, 2),
            version = substring(2, 4),
            firstSegment = substring(4, 516),
            secondSegment = substring(516)
        )
    } catch (ex: Exception) {
        throw TorleVelException(
            errorCode = "ERROR_INVALID_LENGTH",
            errorDescription = "Invalid data length to convert types.",
            cause = ex
        )
    }
}
