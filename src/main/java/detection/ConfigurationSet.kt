/*
 * Sums up, once at construction, how the useRectangles flags spread over a map of configurations:
 * every one false, a mix, or none false.
 */
package detection

class ConfigurationSet(
    val configurations: Map<String, DetectionConfiguration>
) {

    val allWithoutRectangles: Boolean
    val mixedRectangles: Boolean

    init {
        val count = configurations.size

        val usingRectangles = configurations
            .asSequence()
            .count { !it.value.useRectangles }

        // An empty map also lands here, since zero equals zero.
        if (usingRectangles == count) {
            allWithoutRectangles = true
            mixedRectangles = false
        } else if (usingRectangles > 0) {
            allWithoutRectangles = false
            mixedRectangles = true
        } else {
            allWithoutRectangles = false
            mixedRectangles = false
        }
    }
}
