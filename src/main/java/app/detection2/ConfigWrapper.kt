package app.detection2

import app.storage5.AppVersionStorage

/** The app's version as it was last started and as it is installed. */
class ConfigWrapper(val versionStorage: AppVersionStorage)
