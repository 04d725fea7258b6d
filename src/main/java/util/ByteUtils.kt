/*
 * Builds byte arrays from ints, keeping each int's low 8 bits, and from strings encoded as
 * US-ASCII.
 */
package util

import java.nio.charset.Charset

object ByteUtils {
  fun toByteArray(vararg ints: Int): ByteArray =
    ByteArray(ints.size) { index -> ints[index].toByte() }

  fun asciiToBytes(s: String?): ByteArray =
    Charset.forName("US-ASCII").encode(s).array()
}
