/*
 * Factory function returning a new FileCache instance on each invocation.
 */
package app.di5

import app.cache.FileCache

object FileCacheFactory : () -> FileCache {
    override fun invoke(): FileCache = FileCache()
}
