package app.result6

enum class HashAlgorithm(val algorithm: String) {
    /**
     * Each name is passed as the algorithm string when a message digest is looked up by name.
     */
    SHA224("SHA-224"),
    SHA256("SHA-256"),
    SHA384("SHA-384"),
    SHA512("SHA-512")
}
