// Stand-in for the card SDK's (Idemia ODA) session with a card. The SDK's EMV work (which of the
// issuer's applets the card holds and how each builds its signed transaction) is not rebuilt: the
// session selects the payment system environment (PPSE) over the card's channel, so a lost card or
// a card without one fails as the SDK's errors do, and recognises none of the issuer's applets.
package oda.session

import com.idemia.bbva.oda.error.OdaException
import jalroren.JalrorenTransaction
import oda.channel.TagChannel
import java.security.PublicKey

class OdaSession {
    lateinit var channel: TagChannel

    companion object {
        private val SELECT_PPSE = byteArrayOf(0x00, 0xA4.toByte(), 0x04, 0x00, 0x0E) +
            "2PAY.SYS.DDF01".toByteArray(Charsets.US_ASCII) + byteArrayOf(0x00)

        /** The applet of the card: the PPSE's answer, which names no applet this stand-in knows. */
        fun selectApplet(channel: TagChannel): AppletResponse {
            val answer = channel.transceive(SELECT_PPSE)
            val ok = answer.size >= 2 && answer[answer.size - 2] == 0x90.toByte() && answer[answer.size - 1] == 0x00.toByte()
            if (!ok) throw OdaException("Card not compatible", "E002")
            return AppletResponse(answer.copyOf(answer.size - 2))
        }

        fun buildLegacyTransaction(applet: LegacyAppletResponse, key: PublicKey, challenge: ByteArray): JalrorenTransaction =
            throw OdaException("AID Not compatible", "E101")

        fun buildModernTransaction(applet: ModernAppletResponse, key: PublicKey, challenge: ByteArray): JalrorenTransaction =
            throw OdaException("AID Not compatible", "E101")
    }
}

/** The answer of an applet's selection (its file control information). */
open class AppletResponse(val fci: ByteArray)

class LegacyAppletResponse(fci: ByteArray) : AppletResponse(fci)

class ModernAppletResponse(fci: ByteArray) : AppletResponse(fci)
