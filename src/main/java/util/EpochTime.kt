package util

import time.toEpochMillis

/**
 * A page's date (seconds since the epoch) in milliseconds.
 */
fun Long.toMillis(): Long = toEpochMillis()
