package app.storage11

/**
 * One layer of a chain of stores for a single value: each layer reads from its own place (and may
 * fall back to the next on its own); a write goes into this layer and then down the chain.
 */
abstract class Storage {
    abstract fun load(): String?

    abstract fun save(value: String?)

    abstract fun getNext(): Storage?

    fun read(): String? = load()

    fun write(value: String?) {
        save(value)
        getNext()?.write(value)
    }
}
