/*
 * Verifier holding a value that has passed every check so far; a failing condition returns a
 * FailingVerifier with an empty tag.
 */
package window.core

class PassingVerifier<T>(
    override val value: T,
    val verificationMode: Verifier.VerificationMode,
    val logger: Logger,
) : Verifier<T>() {

    val tag: String = ""
    override fun test(message: String, condition: (T) -> Boolean): Verifier<T> {

        return if (condition(value)) {
            this
        } else {
            FailingVerifier(value, tag, message, logger, verificationMode)
        }
    }
}
