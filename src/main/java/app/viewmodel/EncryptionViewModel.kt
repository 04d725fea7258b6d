/*
 * View model that adds nothing to BaseViewModel beyond its Application constructor.
 */
package app.viewmodel

import android.app.Application

class EncryptionViewModel(application: Application) :
    BaseViewModel(application)
