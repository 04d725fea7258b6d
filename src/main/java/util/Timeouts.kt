package util

import app.util.AppUtils

/**
 * Whether this time bound is set: the date picker's bounds are -1 (or not positive) when unset.
 */
fun Long.isValidTimeout(): Boolean = AppUtils.isValidTimeout(this)
