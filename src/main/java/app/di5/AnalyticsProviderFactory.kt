/*
 * Supplies a lazily created ShareUtil through LazyValue's create hook.
 */
package app.di5

import app.lazy.LazyValue
import app.share.ShareUtil

class AnalyticsProviderFactory : LazyValue<ShareUtil>() {
    override fun create(): ShareUtil = ShareUtil()
}
