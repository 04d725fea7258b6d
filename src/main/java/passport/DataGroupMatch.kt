package passport

import com.talbetro.vdnfcscanner.NfcScanException
import java.util.Locale

/**
 * Throws NfcScanException for any DG number outside 1, 2, 3, 7, 11, 14 and 15; otherwise matches is false
 * whenever either hash is null.
 */
class DataGroupMatch @Throws(NfcScanException::class) constructor(dataGroupNumber: Int, stored: ByteArray?, computed: ByteArray?) {
    val matches: Boolean

    init {
        // Verifies if the DG Number is valid
        if (dataGroupNumber !in listOf(1, 2, 3, 7, 11, 14, 15)) {
            throw NfcScanException("Invalid DG number: %d".format(Locale.ROOT, dataGroupNumber))
        }
        matches = if (stored != null && computed != null) {
            stored.contentEquals(computed)
        } else  {
            false
        }
    }
}
