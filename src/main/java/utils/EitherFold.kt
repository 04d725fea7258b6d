package utils

/**
 * Applies [onLeft] to a Left's error or [onRight] to a Right's value.
 */
inline fun <E, V, R> Either<E, V>.either(onLeft: (E) -> R, onRight: (V) -> R): R = when (this) {
    is Either.Left -> onLeft(error)
    is Either.Right -> onRight(value)
}
