package result

/** The success's value, or the failure's exception thrown. */
fun <T> Result2<T>.getOrThrow(): T = when (this) {
    is Result2.Success -> value
    is Result2.Failure -> throw exception
}
