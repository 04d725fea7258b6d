package flexibleupdate

import app.action2.KoinServiceHolder

/**
 * The flexible in-app update's manager that app.di6.CoreModules binds, over the screen's services
 * ([serviceHolder]); no file reads a member of it.
 */
class FlexibleUpdateManager(val serviceHolder: KoinServiceHolder)
