package app.storage11

import crypto.util.ValueHolder

// Serves the cached value for up to 20 reads or five minutes before asking the source again
class ExpiringCache(private val source: Storage?
) : Storage() {
    private val cache: ValueHolder<String> = ValueHolder()

    init {
        cache.timestamp =
            System.currentTimeMillis()
    }

    override fun load(): String? {
        // Every read counts toward the 20-read limit, even when the cache is empty.
        cache.count += 1
        val elapsed = System.currentTimeMillis() -
                cache.timestamp
        // For example, the 20th read, or a read five minutes after the last save, goes to the
        // source.
        val isAlive = cache.count < 20 &&
                elapsed < 5 * 60 * 1000
        val cached = if (isAlive) cache.value else null

        if (cached != null) {
            return cached
        }

        // The source value is saved, which resets the count and timestamp for the next reads.
        return source?.read().also { save(it) }
    }

    override fun save(value: String?) {
        cache.value = value
        cache.count = 0
        cache.timestamp = System.currentTimeMillis()
    }

    override fun getNext(): Storage? {
        return source
    }
}
