/*
 * Exposes thirteen 32-byte arrays as shared singleton fields; each is allocated once on first
 * access, and any caller can change its contents.
 */
package app.crypto

// 32-byte key values (placeholders)
object ConstantBytes {
    val blobA = ByteArray(32)
    val blobB = ByteArray(32)
    val blobC = ByteArray(32)
    val blobD = ByteArray(32)
    val blobE = ByteArray(32)
    val blobF = ByteArray(32)
    val blobG = ByteArray(32)
    val blobH = ByteArray(32)
    val blobI = ByteArray(32)
    val blobJ = ByteArray(32)
    val blobK = ByteArray(32)
    val blobL = ByteArray(32)
    val blobM = ByteArray(32)
}
