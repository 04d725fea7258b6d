/*
 * Lazily builds one channel definition for the global mobile menu status, with a SwitchDispatcher,
 * on first access, and then keeps reusing it.
 */
package menu.config

import app.dispatch2.SwitchDispatcher
import app.definitions.ChannelDefinition

object MobileMenuConfig {
    val menuStatusCache = lazy(MenuStatusCacheFactory)

    private object MenuStatusCacheFactory : () -> Any? {
        override fun invoke(): Any {
            val trackingDispatcher = SwitchDispatcher(15)
            return ChannelDefinition("global_mobile_menu_status", trackingDispatcher, null, null, null)
        }
    }
}
