package resolver

/** An optional web module that the web screen initializes and starts when Koin holds one. */
interface ComponentResolverHolder {
    fun initialize()
    fun start()
}
