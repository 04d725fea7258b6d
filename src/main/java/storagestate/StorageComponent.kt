package storagestate

import component.ComponentContext
import localstorage.LocalStorage

/** The web screen's local [storage] as a component of its page. */
class StorageComponent(val storage: LocalStorage) : ComponentContext() {
    override val id = "component-local-storage"
}
