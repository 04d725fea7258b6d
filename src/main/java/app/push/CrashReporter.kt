package app.push

import app.token.Token
import app.token.TokenError
import app.token.TokenResult
import com.google.android.gms.tasks.Task

/**
 * Callbacks of the push service's token requests.
 */
object CrashReporter {
    /**
     * Takes the answer of a token request: the finished task becomes a [Token] or a [TokenError].
     */
    fun interface TokenCallback {
        fun onResult(result: TokenResult)

        fun onComplete(task: Task<String>) {
            val token = if (task.isSuccessful) task.result else null
            onResult(if (token != null) Token(token) else TokenError(task.exception?.message ?: ""))
        }
    }
}
