/*
 * Wraps a document string. Its username and rememberMe are fixed values, not derived from the
 * document.
 */
package app.user

class RememberedUserInput(val document: String) {
    val username = ""
    val rememberMe = false
}
