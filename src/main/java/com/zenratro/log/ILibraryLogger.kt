package com.zenratro.log

import androidx.annotation.Keep

/**
 * This base interface defines a custom log consumer instance.
 */
@Keep
interface ILibraryLogger {
    /**
     * Writes a log entry to the host application logging system.
     * @param tag The log category.
     * @param message The log message.
     */
    fun log(tag: String, message: String)
}
