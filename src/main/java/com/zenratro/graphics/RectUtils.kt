/*
 * Equality check that delegates to ==, so two nulls compare equal.
 */
package com.zenratro.graphics

import androidx.annotation.Keep

@Keep
object RectUtils {
    @JvmStatic
    fun <T> safeEquals(a: T, b: T): Boolean = a == b
}
