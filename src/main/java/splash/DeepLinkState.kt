/*
 * The two splash events: a deep link was handled, or the screen should navigate onward.
 */
package splash

sealed class DeepLinkState {
    data object DeepLinkHandled : DeepLinkState()
    data object Navigate : DeepLinkState()
}
