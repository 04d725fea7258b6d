package flexibleupdate

import app.action2.KoinServiceHolder

/**
 * The flexible in-app update's view model that app.di6.CoreModules binds, over the screen's
 * services ([serviceHolder]); no file reads a member of it.
 */
class FlexibleUpdateViewModel(val serviceHolder: KoinServiceHolder)
