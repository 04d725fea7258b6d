package app.session

/**
 * Each call returns a fresh token; callers cache the result per account type.
 */
interface TokenGenerator {
    fun generate(): String
}
