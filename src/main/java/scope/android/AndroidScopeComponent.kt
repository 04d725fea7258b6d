package scope.android

import org.koin.core.scope.Scope

/**
 * A component that manages its own scope in the Android environment.
 *
 * It gives access to the component's scope and a way to close it.
 *
 * @see Scope
 */
interface AndroidScopeComponent {
    /**
     * The scope of the component.
     */
    val scope: Scope

    /**
     * Closes the component.
     */
    fun close()
}
