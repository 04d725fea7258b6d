// Stand-in for the card SDK's (Idemia ODA) channel to a card: the card's ISO-DEP (ISO 14443-4)
// connection, through which command APDUs go.
package oda.channel

import android.nfc.Tag
import android.nfc.tech.IsoDep
import com.idemia.bbva.oda.error.OdaException
import java.io.IOException

class TagChannel(tag: Tag) {
    /** A tag that doesn't speak ISO-DEP (not a payment card) has no channel. */
    private val isoDep: IsoDep = IsoDep.get(tag) ?: throw IllegalArgumentException("The tag is not an ISO-DEP card")

    /** Sends one command APDU and gives the card's answer; a lost card is a connection error (E001). */
    fun transceive(apdu: ByteArray): ByteArray = try {
        if (!isoDep.isConnected) isoDep.connect()
        isoDep.transceive(apdu)
    } catch (e: IOException) {
        throw OdaException(e.message ?: "Connection with the card lost", "E001")
    }
}
