package app.store.scopes

/**
 * StoreScope subtype with no members; both retained owner interfaces extend it.
 */
interface ScopedStoreOwner : StoreScope
