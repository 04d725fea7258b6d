/*
 * Resizes a byte array: the same instance if sizes match, a truncated copy if shorter, otherwise a
 * copy padded using fillByte.
 */
package renvevel.internal

internal fun ByteArray.resize(
  size: Int,
  fillByte: (index: Int) -> Byte
): ByteArray {
  if (size == this.size) return this
  if (size < this.size) return this.slice(0..<size).toByteArray()
  val array = ByteArray(size) { fillByte(it) }
  this.copyInto(array, startIndex = 0, endIndex = this.size)
  return array
}
