package crash

import android.content.Context
import reporting.CrashReporter

/** The crash reporter with the context that a report's device details are read from. */
class CrashReporterWrapper(
    val context: Context,
    val reporter: CrashReporter
)
