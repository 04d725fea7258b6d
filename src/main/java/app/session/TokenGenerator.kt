/*
 * Generates a random UUID string. The class and method are open so subclasses can change
 * generation.
 */
package app.session

import java.util.UUID

open class TokenGenerator {
    open fun generate(): String = UUID.randomUUID().toString()
}
