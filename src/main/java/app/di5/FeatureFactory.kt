/*
 * Factory function returning a new FeatureToggles instance on each invocation.
 */
package app.di5

import app.features.FeatureToggles

object FeatureFactory : () -> FeatureToggles {
    override fun invoke(): FeatureToggles = FeatureToggles()
}
