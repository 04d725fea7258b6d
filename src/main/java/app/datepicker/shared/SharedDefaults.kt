/*
 * Empty singleton whose only shown use is as the receiver of getSharedLock.
 */
package app.datepicker.shared

object SharedDefaults
