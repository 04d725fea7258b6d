package utils

/**
 * The value of a Right, or null for a Left (its error is dropped).
 */
val <E, V> Either<E, V>.onValueResult: V?
    get() = (this as? Either.Right)?.value
