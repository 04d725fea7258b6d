/*
 * A fill function that gives zero for every index, for zero-padding in resize.
 */
package renvevel.internal

internal object ZeroByteFill : (Int) -> Byte by { 0 }
