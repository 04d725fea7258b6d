/*
 * Each invocation returns a new FraudBlockedUserScreen as a LifecyclePage.
 */
package app.di5

import fraud.FraudBlockedUserScreen
import app.callback.LifecyclePage

object FraudBlockedUserScreenFactory : () -> LifecyclePage {
    override fun invoke(): LifecyclePage = FraudBlockedUserScreen()
}
