/*
 * Represents an outcome as either a Success holding a value or a Failure holding a Throwable, each
 * with value-based equality and hashing.
 */
package app.result6

sealed class Result2<T> {
    class Success<T>(val value: T) : Result2<T>() {
        override fun toString(): String {
            return "Success(value=$value)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success<*>) return false
            // The type argument is erased, so two Success instances are equal whenever their
            // values are equal, whatever T was declared.
            if (value != other.value) return false
            return true
        }

        override fun hashCode(): Int {
            // A null value hashes to 0, which matches equals treating two nulls as equal.
            return value?.hashCode() ?: 0
        }
    }

    class Failure<T>(val exception: Throwable) : Result2<T>() {
        override fun toString(): String {
            return "Error(exception=$exception)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failure<*>) return false
            if (exception != other.exception) return false
            return true
        }

        override fun hashCode(): Int {
            return exception.hashCode()
        }
    }
}
