package app.time

import app.landing.storage.DeletedSectionStore

/**
 * The landing's repository of deleted sections: the items a user closed, kept per section in
 * [store] (di6 CacheClientFactory builds it on the storage router).
 */
class ClockProvider(deletedSectionStore: DeletedSectionStore) {
    val store: DeletedSectionStore = deletedSectionStore
}
