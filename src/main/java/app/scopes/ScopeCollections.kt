package app.scopes

import lists.SmallList
import scope.ScopeEntry

// Adds to a LinkedHashSet in place; otherwise copies into a new one. Returns the first collection unchanged when there is nothing to add.
fun <T> concat(first: Collection<T>?, collection: Collection<T>): Collection<T>? = when {
    // An empty addition returns first as is, even when first is null.
    collection.isEmpty() -> first
    first == null -> collection
    // Mutates the caller's set, so anyone holding it sees the new elements.
    first is LinkedHashSet -> first.apply { addAll(collection) }
    else -> LinkedHashSet(first).apply { addAll(collection) }
}

fun listOfNonEmptyScopes(scopes: Iterable<ScopeEntry?>): SmallList<ScopeEntry> {
    val destination = SmallList<ScopeEntry>()
    scopes.forEach { entry ->
        if (entry != null && entry !== ScopeEntry.Empty) {
            destination.add(entry)
        }
    }
    return destination
}
