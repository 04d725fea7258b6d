package badges

import android.content.Context

/**
 * The app's badge store, which AppModules holds as one single (BadgeStoreFactory builds it on the
 * bound Context). No file reads from it yet, so it keeps only its context.
 */
class BadgeStore(val context: Context)
