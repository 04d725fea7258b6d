/*
 * Declares a two-way string transform whose encrypt and decrypt both accept and may return null.
 */
package app.securestorage2

interface StringCipher {
    fun encrypt(value: String?): String?
    fun decrypt(value: String?): String?
}
