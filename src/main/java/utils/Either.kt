package utils

/**
 * Monadic either (sum) type.
 *
 * @param E the desired error value.
 * @param V the desired result value.
 */
sealed class Either<out E, out V> {

    /**
     * Instance for error.
     *
     * @property error the error.
     */
    data class Left<out E>(val error: E) : Either<E, Nothing>()

    /**
     * Instance for value.
     *
     * @property value the value.
     */
    data class Right<out V>(val value: V) : Either<Nothing, V>()
}
