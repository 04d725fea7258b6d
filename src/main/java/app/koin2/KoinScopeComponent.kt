/*
 * A KoinComponent that additionally exposes a Koin Scope.
 */
package app.koin2

import org.koin.core.scope.Scope

interface KoinScopeComponent : KoinComponent {
    val scope: Scope
}
