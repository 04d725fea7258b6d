/*
 * Maps success to Right with its value, and failure to Left with its throwable.
 */
package utils

fun <T> Result<T>.toEither(): Either<Throwable, T> =
    fold(onSuccess = { Either.Right(it) }, onFailure = { Either.Left(it) })
