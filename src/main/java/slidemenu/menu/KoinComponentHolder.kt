package slidemenu.menu

import app.koin2.KoinComponent

/**
 * Gives non-Koin classes a KoinComponent for get lookups.
 */
class KoinComponentHolder: KoinComponent
