/*
 * Declares Constants, a class with no members, constructor arguments or body.
 */
package app.legacy

class Constants
