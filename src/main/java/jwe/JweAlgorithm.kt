/*
 * Holds the JWE algorithm name and the content encryption method name that JweCipher parses into
 * its header.
 */
package jwe

class JweAlgorithm(val name: String, val encryptionMethod: String)
