package app.collector

/** How a collector gathers: once a session, or continuously from events while it runs. */
enum class CollectionMode {
    OneTime,
    Continuous
}
