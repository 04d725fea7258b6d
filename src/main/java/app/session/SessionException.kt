/*
 * Declares a Throwable subclass that carries no message or cause.
 */
package app.session

class SessionException : Throwable()
