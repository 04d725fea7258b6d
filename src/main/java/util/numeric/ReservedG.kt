/*
 * Declares ReservedG, an empty class with no members or behavior.
 */
package util.numeric

class ReservedG
