package generator

import app.result4.getOrThrow
import app.result6.HmacAlgorithm
import crypto.DigestOps
import java.nio.ByteBuffer

/**
 * Time-based one-time passwords (RFC 6238) over HMAC-SHA256, the function of the tokens' OCRA
 * suites.
 */
object OtpGenerator {

    /**
     * The moving factor is the count of whole time steps in timestamp (milliseconds), moved
     * forward by timeDrift steps, as OcraGenerator counts it.
     */
    fun generate(seed: ByteArray, digits: Int, timeStep: Int, timeDrift: Int, timestamp: Long): String {
        val counter = (timestamp + timeDrift * timeStep * 1000L) / 1000 / timeStep
        val mac = DigestOps.hmac(HmacAlgorithm.SHA256, seed, ByteBuffer.allocate(8).putLong(counter).array()).getOrThrow()
        val offset = mac[mac.size - 1].toInt() and 0xf
        val binary = ((mac[offset].toInt() and 0x7f) shl 24) or
            ((mac[offset + 1].toInt() and 0xff) shl 16) or
            ((mac[offset + 2].toInt() and 0xff) shl 8) or
            (mac[offset + 3].toInt() and 0xff)
        var modulus = 1
        repeat(digits) { modulus *= 10 }
        return (binary % modulus).toString().padStart(digits, '0')
    }
}
