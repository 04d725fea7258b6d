package app.store.scopes

/**
 * Marker interface: a ScopedStoreOwner subtype that adds no members.
 */
interface RetainedStoreOwner : ScopedStoreOwner
