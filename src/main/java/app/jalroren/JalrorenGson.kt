/*
 * Declares an empty singleton object that has no members and no behaviour of its own.
 */
package app.jalroren

object JalrorenGson
