/*
 * Attaches one throwable to another as suppressed. It calls addSuppressed directly when the SDK
 * level is 19 or above, or unknown, and otherwise uses the base strategy.
 */
package compat.exception

import platform.ExceptionSuppressionStrategy

open class SuppressedExceptionCompat : ExceptionSuppressionStrategy() {
    override fun addSuppressed(
        cause: Throwable,
        exception: Throwable
    ) {
        if (SdkIntHolder.SDK_INT_THRESHOLD == null || SdkIntHolder.SDK_INT_THRESHOLD >= 19) {
            cause.addSuppressed(
                exception
            )
        } else {
            super.addSuppressed(
                cause,
                exception
            )
        }
    }

    private object SdkIntHolder {
        /**
         * Read by reflection, so it becomes null when the class is absent; a zero or negative
         * value also becomes null.
         */
        val SDK_INT_THRESHOLD: Int? = try {
            Class.forName(
                "android.os.Build\$VERSION"
            ).getField(
                "SDK_INT"
            )[null] as Int
        } catch (t: Throwable) {
            null
        }.takeIf {
            it != null && it > 0
        }
    }
}
