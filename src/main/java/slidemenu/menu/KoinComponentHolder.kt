/*
 * Gives other classes a KoinComponent through which to resolve dependencies.
 */
package slidemenu.menu

import org.koin.core.component.KoinComponent

class KoinComponentHolder: KoinComponent
