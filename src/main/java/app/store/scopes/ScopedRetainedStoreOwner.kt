package app.store.scopes

/**
 * Another ScopedStoreOwner subtype that declares no members of its own.
 */
interface ScopedRetainedStoreOwner : ScopedStoreOwner
