/*
 * Holds one crash's error code, version name, throwable, origin class name, optional detail and
 * extra values.
 */
package crash.report

class CrashReport(
    val errorCode: Int,
    val versionName: String,
    val exception: Throwable,
    val originClass: String,
    val detail: String?,
    val extra: Map<String, Any?>
)
