package root.state

import app.storage2.StorageRouter

/**
 * Whether this session runs on a rooted device; the splash screen sets it after the root check and
 * keeps the answer in [storage] too.
 */
class RootDataSource(val storage: StorageRouter) {
    var deviceRooted: Boolean = false
}
