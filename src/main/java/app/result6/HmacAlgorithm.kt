/*
 * Maps each HMAC variant to its standard JCA Mac algorithm name.
 */
package app.result6

enum class HmacAlgorithm(val algorithm: String) {
    SHA224("HmacSHA224"),
    SHA256("HmacSHA256"),
    SHA384("HmacSHA384"),
    SHA512("HmacSHA512")
}
