package window.core

/**
 * Core logger
 */
interface Logger {
    fun debug(tag: String, message: String)
}
