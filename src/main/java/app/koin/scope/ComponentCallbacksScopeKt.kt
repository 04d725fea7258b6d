/*
 * Resolves the Koin scope for an Android component: the component's own scope when it has one,
 * else a root scope, throwing if no application has started.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.koin.scope

import android.content.ComponentCallbacks
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import koin.app.KoinAppHolder
import org.koin.core.scope.Scope
import scope.android.AndroidScopeComponent

/**
 * Resolves the [Scope] of this component, falling back to the global root scope.
 */
fun ComponentCallbacks.getScope(): Scope = when {
    // Branches are tried in order, so a component matching several takes the first.
    this is AndroidScopeComponent -> (this as AndroidScopeComponent).scope
    this is KoinScopeComponent -> this.scope
    this is KoinComponent -> this.getKoin().scopeRegistry.rootScope
    else -> KoinAppHolder.koinApplication?.scopeRegistry?.rootScope
        ?: throw IllegalStateException("KoinApplication has not been started")
}
