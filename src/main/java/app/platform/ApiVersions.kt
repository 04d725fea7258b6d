package app.platform

import android.os.Build

internal object ApiVersions {
    //region Properties
    // true if currently there is an Android PIE (API level 28) or later
    val isPieOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    //endregion
}
