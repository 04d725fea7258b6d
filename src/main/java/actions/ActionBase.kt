package actions

import androidx.annotation.Keep

/**
 * Base of the actions that native code posts to the page on its own, each under its action name.
 */
@Keep
abstract class ActionBase
