/*
 * Status with two data-free states, Idle and Busy.
 */
package state

/**
 * Estados genéricos.
 */
sealed class Status2 {
    object Idle : Status2()
    object Busy : Status2()
}
