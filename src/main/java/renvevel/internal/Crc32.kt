/*
 * Gives the lowercase hex CRC32 of the UTF-8 bytes; leading zeros are dropped, so the length
 * varies.
 */
package renvevel.internal

import java.util.zip.CRC32

internal fun String.crc32Hex(): String {
  val checksum = CRC32()
  val bytes = this.toByteArray(Charsets.UTF_8)
  checksum.update(bytes)
  val checksumValue = checksum.value
  val hexString = checksumValue.toString(16)
  return hexString
}
