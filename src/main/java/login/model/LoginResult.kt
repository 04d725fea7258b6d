/*
 * Carries the per-input form results of a login, defaulting to none.
 */
package login.model

data class LoginResult(
    val inputsFormResult: List<InputFormResult> = emptyList()
)
