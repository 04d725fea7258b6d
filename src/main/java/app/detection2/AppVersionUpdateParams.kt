package app.detection2

/** The version code to record. */
data class AppVersionUpdateParams(val versionCode: Long)
