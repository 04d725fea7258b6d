/*
 * Holds one shared sixteen-byte zero-filled array, exposed to Java as a static field.
 */
package app.crypto.consts

object ZeroIvHolder {
    @JvmField
    val zeroIv = ByteArray(16)
}
