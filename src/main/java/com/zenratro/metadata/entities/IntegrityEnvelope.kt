/*
 * Signs bytes with a two-stage HMAC-SHA256. A key derived from the date and a constant blob MACs
 * the random salt, and that result keys the MAC of the bytes. The signature is wrapped in a
 * marker, length, prefix and terminator, and is appended in place of the input's final
 * terminator-length bytes.
 */
package com.zenratro.metadata.entities

import app.crypto.ConstantBytes
import app.crypto.RandomSalt
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import util.ByteUtils

class IntegrityEnvelope @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class) constructor(
  integrity: RandomSalt,
  date: Date,
  bytes: ByteArray
) {

  val encoded: ByteArray

  init {
    // Fourteen digits in UTC with Locale.ROOT, so the key depends only on the instant to the
    // second, not on the device's zone or locale.
    val dateFormatter = SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT)
    val sequenceSegmentMarker = ByteUtils.toByteArray(0xFF, 0xE0)
    val sequenceTerminator = ByteUtils.toByteArray(0xFF, 0xD9)
    dateFormatter.timeZone = TimeZone.getTimeZone("UTC")
    val dateStr = dateFormatter.format(date)
    val cal = Calendar.getInstance()
    cal.time = date

    val dateBytes = ByteUtils.asciiToBytes(dateStr)
    /* The second of the date selects the salt. */
    val payload = when (cal.get(Calendar.SECOND) % 13) {
      0 -> ConstantBytes.blobA
      1 -> ConstantBytes.blobB
      2 -> ConstantBytes.blobC
      3 -> ConstantBytes.blobD
      4 -> ConstantBytes.blobE
      5 -> ConstantBytes.blobF
      6 -> ConstantBytes.blobG
      7 -> ConstantBytes.blobH
      8 -> ConstantBytes.blobI
      9 -> ConstantBytes.blobJ
      10 -> ConstantBytes.blobK
      11 -> ConstantBytes.blobL
      12 -> ConstantBytes.blobM
      else -> ConstantBytes.blobA
    }
    /* Generate an initial HMAC keyed with the hash of the date and salt. */
    val digestPayload = dateBytes + payload
    val digestPayloadHash = IntegrityCalculation.hashString(digestPayload, "SHA-256")
    val initialHmac = IntegrityCalculation.generateMac(digestPayloadHash, integrity.salt, "HmacSHA256")
    /* Build the signature: magic prefix followed by the HMAC of the data */
    val signaturePayload = ByteUtils.asciiToBytes("VDAS0\u0000")
    val signatureHmac = IntegrityCalculation.generateMac(initialHmac, bytes, "HmacSHA256")
    val signature = signaturePayload + signatureHmac
    val selectedSignature = signature + sequenceTerminator
    val segmentSize = ByteArray(2)
    // Only the low byte of the two-byte length is written, so the count holds only while the
    // signature stays under 256 bytes.
    segmentSize[1] = selectedSignature.size.toByte()
    val signatureSegment = sequenceSegmentMarker + segmentSize + selectedSignature
    // The segment ends with its own terminator, so the output ends the same way once the input's
    // last terminator-length bytes are dropped.
    this.encoded = bytes.dropLast(sequenceTerminator.size).toByteArray() + signatureSegment
  }
}
