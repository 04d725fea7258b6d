/*
 * Sealed login outcome, where Success carries a value and Failure carries an exception.
 */
package app.login.model

sealed class LoginResult<out Success> {

    data class Success<out Success>(val value: Success) : LoginResult<Success>()
    data class Failure(val error: Exception) : LoginResult<Nothing>()
}
