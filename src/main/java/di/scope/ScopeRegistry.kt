/*
 * Tracks the known scope qualifiers in a set and the scopes themselves in a concurrent map keyed
 * by id.
 */
package di.scope

import java.util.concurrent.ConcurrentHashMap
import org.koin.core.Koin
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

class ScopeRegistry(private val koin: Koin) {

    companion object {
        @JvmField
        val ROOT_QUALIFIER: StringQualifier = StringQualifier("_root_")
    }

    @PublishedApi
    internal val scopeSet = hashSetOf<Qualifier>()

    @PublishedApi
    internal val scopesById = ConcurrentHashMap<String, Scope>()

    /**
     * The root scope has the _root_ qualifier and id and is marked as root.
     */
    val rootScope: Scope = Scope(
        ROOT_QUALIFIER,
        "_root_",
        true,
        koin,
    )

    /**
     * rootScope is already set here because it is declared above. Without this block it would be
     * in neither collection.
     */
    init {
        scopeSet.add(ROOT_QUALIFIER)
        scopesById["_root_"] = rootScope
    }

}
