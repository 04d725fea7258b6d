package cache

/**
 * The app-wide cache that AppModules holds as one single (CacheFactory builds it empty). No file
 * reads from it or writes to it yet, so it has no members.
 */
class CacheStore
