/*
 * Throwable subclass carrying only a message, with no cause.
 */
package app.error2

class ModelException(message: String) : Throwable(message)
