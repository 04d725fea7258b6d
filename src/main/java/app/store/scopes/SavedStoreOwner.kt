package app.store.scopes

/**
 * Marker interface that extends StoreScope without adding members.
 */
interface SavedStoreOwner : StoreScope
