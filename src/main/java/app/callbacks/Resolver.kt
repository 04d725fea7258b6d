/*
 * Functional interface that looks up a T by string key and can be written as a lambda.
 */
package app.callbacks

fun interface Resolver<T> {
    fun get(key: String): T
}
