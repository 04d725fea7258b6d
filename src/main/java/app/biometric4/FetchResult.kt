/*
 * Sealed fetch status; Loading.instance is one shared object, though new Loading() still creates
 * others.
 */
package app.biometric4

sealed class FetchResult {
    class Loading : FetchResult() {
        companion object {
            val instance = Loading()
        }
    }

    data class Error(
        val code: Int,
        val message: String
    ) : FetchResult()

    class Idle : FetchResult()
}
