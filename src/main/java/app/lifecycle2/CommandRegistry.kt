/*
 * Holds command factories by name; the LinkedHashMap passed in keeps their insertion order.
 */
package app.lifecycle2

class CommandRegistry(commands: LinkedHashMap<String, ()->Command<*>>) {
    val commands: Map<String, ()->Command<*>> = commands
}
