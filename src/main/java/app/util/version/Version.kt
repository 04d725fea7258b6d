/*
 * Parses a dotted version string into major, minor and patch numbers, and compares two versions on
 * the first field that differs.
 */
package app.util.version

class Version(version: String) {

    var major = 0
    var minor = 0
    var patch = 0

    /**
     * Requires exactly three dot-separated groups of one to three digits, such as "1.20.3";
     * anything else, like "1.2", leaves every field at 0.
     */
    val isValid: Boolean = Regex("(\\d{1,3})(\\.\\d{1,3}){2}").matches(version)

    init {
        if (isValid) {
            val vals = version.split(".")
            major = vals.getOrNull(0)?.toInt() ?: 0
            minor = vals.getOrNull(1)?.toInt() ?: 0
            patch = vals.getOrNull(2)?.toInt() ?: 0
        }
    }

    fun compareTo(version: Version): Int {
        return when {
            major > version.major || major < version.major -> major.compareTo(version.major)
            minor > version.minor || minor < version.minor -> minor.compareTo(version.minor)
            patch > version.patch || patch < version.patch -> patch.compareTo(version.patch)
            else -> 0
        }
    }
}
