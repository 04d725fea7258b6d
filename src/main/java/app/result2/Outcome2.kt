package app.result2

/**
 * Result with a singleton Success and a data-free Failure class.
 */
sealed class Outcome2 {
    object Success : Outcome2()

    class Failure : Outcome2()
}
