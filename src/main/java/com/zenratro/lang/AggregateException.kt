package com.zenratro.lang

/**
 * An exception that holds one or more inner exceptions.
 * @constructor Initialises a new [AggregateException].
 * @param exceptions The inner exceptions.
 */
class AggregateException(
    exceptions: ArrayList<Throwable>
) : Exception("One or more exceptions have occurred.") {

    /**
     * The exceptions thrown as a result of this exception.
     */
    var innerExceptions: List<Throwable> = exceptions

}
