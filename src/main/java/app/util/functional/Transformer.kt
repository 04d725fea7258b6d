/*
 * Contract for a plain, non-suspending mapping from one value to another.
 */
package app.util.functional

interface Transformer<T, R> {
    fun transform(value : T): R
}
