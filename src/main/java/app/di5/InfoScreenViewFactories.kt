package app.di5

import app.callback.LifecyclePage
import biometry.BiometryErrorScreen

/** The biometry screens' pages ("biometry-friendly-fraud", "biometry-error-retry", "biometry-error"); a new one each call. */
object BiometryFriendlyFraudViewFactory : () -> LifecyclePage {
    override fun invoke(): LifecyclePage = BiometryErrorScreen()
}

object BiometryErrorRetryViewFactory : () -> LifecyclePage {
    override fun invoke(): LifecyclePage = BiometryErrorScreen()
}

object BiometryErrorViewFactory : () -> LifecyclePage {
    override fun invoke(): LifecyclePage = BiometryErrorScreen()
}
