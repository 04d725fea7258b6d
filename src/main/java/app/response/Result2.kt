/*
 * Outcome with three payload-free states: success, failure or empty.
 */
package app.response

sealed class Result2 {

    object Success : Result2()

    object Failure : Result2()

    object Empty : Result2()
}
