/*
 * Builds a new BiometryErrorScreen as a LifecyclePage each invocation.
 */
package app.di5

import biometry.BiometryErrorScreen
import app.callback.LifecyclePage

object BiometryErrorScreenFactory : () -> LifecyclePage {
    override fun invoke(): LifecyclePage = BiometryErrorScreen()
}
