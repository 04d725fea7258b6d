/*
 * Lets an object report whether it is malformed through one read-only flag.
 */
package validation

interface MalformedCheck {
    val isMalformed: Boolean
}
