/*
 * Converts one input value into one output value through map.
 */
package utils

interface Mapper<in I, out O> {

    fun map(input: I): O
}
