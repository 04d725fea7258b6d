package viewmodel

import android.app.Application
import app.viewmodel.BaseViewModel

/**
 * The welcome header's view model: the page sets the user name's, title's and description's styles
 * on it (see ViewModelBinder).
 */
class WelcomeHeaderViewModel(application: Application) : BaseViewModel(application)
