// Stand-in for the card SDK's (Idemia ODA) session with a card. It runs an EMV read over the card's
// channel: SELECT of the payment system environment (PPSE), SELECT of the applet that it lists,
// GET PROCESSING OPTIONS, READ RECORD of each record that the card's AFL names and, for an applet
// without a PDOL, GENERATE AC (ARQC) on its CDOL1. The terminal's values for the card's PDOL and CDOL
// are the SDK's own EmvTagResolver's, with the server's challenge as the unpredictable number (9F37);
// the card's answers are read with the SDK's own BER-TLV codec (tlv.BerTlv). The card's data objects
// are sealed for the server's EC key: an ephemeral key of its curve, ECDH, SHA-256 of the shared
// secret as AES-256-GCM key; the transaction is the IV and ciphertext with the ephemeral public key.
package oda.session

import android.util.Base64
import app.util.AppUtils
import com.idemia.bbva.oda.error.OdaException
import emv.oda.EmvTagResolver
import jalroren.JalrorenTransaction
import oda.channel.TagChannel
import tlv.BerTlv
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.PublicKey
import java.security.SecureRandom
import java.security.interfaces.ECPublicKey
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class OdaSession {
    lateinit var channel: TagChannel

    companion object {
        private val PPSE = "2PAY.SYS.DDF01".toByteArray(Charsets.US_ASCII)

        /**
         * The applet that the card's PPSE lists first, selected: one that asks for a PDOL is modern
         * (it takes the challenge in GET PROCESSING OPTIONS), one without is legacy.
         */
        fun selectApplet(channel: TagChannel): AppletResponse {
            val directory = command(channel, select(PPSE), "E002")
            val entries = find(find(find(directory, "6F"), "A5"), "BF0C")
            val aid = BerTlv.parseList(entries).firstOrNull { AppUtils.bytesToHex(it.tag) == "61" }
                ?.let { BerTlv.findByTag("4F", it.value) }
                ?: throw OdaException("Card not compatible", "E002")
            val fci = command(channel, select(aid.value), "E002")
            val pdol = BerTlv.findByTag("9F38", find(find(fci, "6F"), "A5"))
            return if (pdol == null) LegacyAppletResponse(fci, channel) else ModernAppletResponse(fci, channel, pdol.value)
        }

        fun buildLegacyTransaction(applet: LegacyAppletResponse, key: PublicKey, challenge: ByteArray): JalrorenTransaction {
            val objects = readRecords(applet.channel, BerTlv(byteArrayOf(0x83.toByte()), ByteArray(0)))
            val cdol = objects.firstOrNull { AppUtils.bytesToHex(it.tag) == "8C" }
                ?: throw OdaException("Tag not found 8C", "E101")
            val generateAc = byteArrayOf(0x80.toByte(), 0xAE.toByte(), 0x80.toByte(), 0x00)
            objects += elements(command(applet.channel, apdu(generateAc, dolData(cdol.value, challenge)), "E003"))
            return seal(objects, key)
        }

        fun buildModernTransaction(applet: ModernAppletResponse, key: PublicKey, challenge: ByteArray): JalrorenTransaction =
            seal(readRecords(applet.channel, BerTlv(byteArrayOf(0x83.toByte()), dolData(applet.pdol, challenge))), key)

        /** GET PROCESSING OPTIONS, then the records of the AFL: the data objects of all answers. */
        private fun readRecords(channel: TagChannel, pdolData: BerTlv): MutableList<BerTlv> {
            val gpo = byteArrayOf(0x80.toByte(), 0xA8.toByte(), 0x00, 0x00)
            val objects = elements(command(channel, apdu(gpo, pdolData.encode()), "E003"))
            val format1 = objects.singleOrNull { AppUtils.bytesToHex(it.tag) == "80" }
            if (format1 != null) {
                // Format 1: the AIP's two bytes, then the AFL.
                objects.clear()
                objects += BerTlv(byteArrayOf(0x82.toByte()), format1.value.copyOf(2))
                objects += BerTlv(byteArrayOf(0x94.toByte()), format1.value.copyOfRange(2, format1.length))
            }
            val afl = objects.firstOrNull { AppUtils.bytesToHex(it.tag) == "94" }?.value ?: ByteArray(0)
            for (entry in 0 until afl.size / 4) {
                val sfi = (afl[entry * 4].toInt() and 0xFF) shr 3
                for (record in (afl[entry * 4 + 1].toInt() and 0xFF)..(afl[entry * 4 + 2].toInt() and 0xFF)) {
                    val readRecord = byteArrayOf(0x00, 0xB2.toByte(), record.toByte(), ((sfi shl 3) or 4).toByte(), 0x00)
                    objects += BerTlv.parseList(find(command(channel, readRecord, "E003"), "70"))
                }
            }
            return objects
        }

        /** The terminal's values for a data object list (tag, length pairs), each fitted to its length. */
        private fun dolData(dol: ByteArray, challenge: ByteArray): ByteArray {
            var data = ByteArray(0)
            var position = 0
            while (position < dol.size) {
                val tagLength = if ((dol[position].toInt() and 31) == 31) 2 else 1
                val tag = dol.copyOfRange(position, position + tagLength)
                val length = dol[position + tagLength].toInt() and 0xFF
                val value = EmvTagResolver.resolveTagValue(tag, length.toByte(), challenge, Calendar.getInstance())
                data += value.copyOf(length)
                position += tagLength + 1
            }
            return data
        }

        private fun seal(objects: List<BerTlv>, key: PublicKey): JalrorenTransaction {
            val ephemeral = KeyPairGenerator.getInstance("EC").apply { initialize((key as ECPublicKey).params) }.generateKeyPair()
            val secret = KeyAgreement.getInstance("ECDH").run {
                init(ephemeral.private)
                doPhase(key, true)
                generateSecret()
            }
            val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(secret), "AES"), GCMParameterSpec(128, iv))
            val plain = objects.fold(ByteArray(0)) { data, element -> data + element.encode() }
            return JalrorenTransaction(
                Base64.encodeToString(iv + cipher.doFinal(plain), Base64.NO_WRAP),
                Base64.encodeToString(ephemeral.public.encoded, Base64.NO_WRAP)
            )
        }

        private fun select(name: ByteArray) = apdu(byteArrayOf(0x00, 0xA4.toByte(), 0x04, 0x00), name)

        private fun apdu(header: ByteArray, data: ByteArray) = header + byteArrayOf(data.size.toByte()) + data + byteArrayOf(0x00)

        /** Sends a command; an answer whose status is not 9000 fails with the given code. */
        private fun command(channel: TagChannel, apdu: ByteArray, code: String): ByteArray {
            val answer = channel.transceive(apdu)
            val ok = answer.size >= 2 && answer[answer.size - 2] == 0x90.toByte() && answer[answer.size - 1] == 0x00.toByte()
            if (!ok) throw OdaException("Card answered " + AppUtils.bytesToHex(answer.takeLast(2).toByteArray()), code)
            return answer.copyOf(answer.size - 2)
        }

        /** The value of the first element with the tag, which the card must give. */
        private fun find(data: ByteArray, tag: String): ByteArray =
            BerTlv.findByTag(tag, data)?.value ?: throw OdaException("Tag not found $tag", "E101")

        /** An answer's data objects: a response template 77's contents, else the answer's elements. */
        private fun elements(answer: ByteArray): MutableList<BerTlv> {
            val first = BerTlv.parseFirst(answer)
            return if (first != null && AppUtils.bytesToHex(first.tag) == "77") BerTlv.parseList(first.value) else BerTlv.parseList(answer)
        }
    }
}

/** The answer of an applet's selection (its file control information). */
open class AppletResponse(val fci: ByteArray)

class LegacyAppletResponse(fci: ByteArray, val channel: TagChannel) : AppletResponse(fci)

class ModernAppletResponse(fci: ByteArray, val channel: TagChannel, val pdol: ByteArray) : AppletResponse(fci)
