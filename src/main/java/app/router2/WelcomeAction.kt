/*
 * The fixed set of targets that WelcomeViewModel.showDestination switches on.
 */
package app.router2

sealed class WelcomeAction {
  object Welcome : WelcomeAction()
  object Initial : WelcomeAction()
  object Exit : WelcomeAction()
}
