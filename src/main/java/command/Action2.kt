package command

/**
 * The commands of a plugin: each command name with the factory of its handler.
 */
open class Action2 {
    val factories = LinkedHashMap<String, CommandFactory>()

    fun register(name: String, factory: CommandFactory) {
        factories[name] = factory
    }

    fun find(name: String): CommandFactory? = factories[name]
}
