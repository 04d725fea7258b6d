/*
 * Raw JSON store keyed by token id; TokenStorage treats a null read as a missing token.
 */
package tokenstorage

interface TokenStorageConfig {
    suspend fun listTokenIds(): Set<String>?
    suspend fun readTokenJson(tokenId: String): String?
    suspend fun writeTokenJson(tokenId: String, json: String)
    suspend fun deleteToken(tokenId: String)
}
