/*
 * Verifier state reached after a failed check: it keeps the value but hides it, reacting according
 * to the verification mode whenever value is read. STRICT throws the prepared exception, LOG sends
 * the built message to the logger, QUIET stays silent, and both non-throwing modes yield null.
 * Later tests return this unchanged, so the first failure's message is the one kept.
 */
package window.core

import androidx.window.core.WindowStrictModeException

class FailingVerifier<T>(
    val storedValue: T, tag: String,
    message: String,
    val logger: Logger,
    val verificationMode: Verifier.VerificationMode,
) : Verifier<T>() {

    @Suppress("MemberVisibilityCanBePrivate")
    val tag: String = tag

    @Suppress("MemberVisibilityCanBePrivate")
    val message: String = message

    // Drops the first two frames from the captured stack trace.
    val exception: WindowStrictModeException =
        WindowStrictModeException(Verifier.buildMessage(storedValue, message)).apply {
            stackTrace = stackTrace.drop(2).toTypedArray()
        }

    override val value: T?
        get() {
            when (verificationMode) {
                Verifier.VerificationMode.STRICT -> throw exception
                Verifier.VerificationMode.LOG -> logger.debug(tag, Verifier.buildMessage(storedValue, message))
                Verifier.VerificationMode.QUIET -> {
                }
            }
            return null
        }

    override fun test(message: String, condition: (T) -> Boolean): Verifier<T> {
        return this
    }
}
