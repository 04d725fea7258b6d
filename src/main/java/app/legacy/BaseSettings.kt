/*
 * Declares BaseSettings, an empty subclass of the shared Settings base class.
 */
package app.legacy

import settings.Settings

class BaseSettings : Settings()
