package model

/**
 * Parameters of a command that carry one required value.
 */
interface ValueParams {
    fun value(): Any?
}
