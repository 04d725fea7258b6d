package rm

/**
 * A key-value store of the shared-storage group; the token and device-id stores take it.
 */
abstract class Storage : KeyValueStore
