package window.core

import java.math.BigInteger
import java.util.regex.Pattern

/**
 * A major.minor.patch version with an optional description.
 */
internal class SemanticVersion(
    val major: Int,
    val minor: Int,
    val patch: Int,
    val description: String,
) : Comparable<SemanticVersion> {

    /**
     * Major, minor and patch packed into one [BigInteger], 32 bits apart, used for ordering.
     * Computed on first use.
     */
    private val bigInteger by lazy {
        BigInteger.valueOf(major.toLong())
            .shiftLeft(32)
            .or(BigInteger.valueOf(minor.toLong()))
            .shiftLeft(32)
            .or(BigInteger.valueOf(patch.toLong()))
    }

    override fun compareTo(other: SemanticVersion): Int {
        return bigInteger.compareTo(other.bigInteger)
    }

    override fun equals(other: Any?): Boolean =
        (other is SemanticVersion) && major == other.major && minor == other.minor && patch == other.patch

    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + major
        result = 31 * result + minor
        result = 31 * result + patch
        return result
    }

    override fun toString(): String {
        val descriptionSuffix = if (description.isBlank()) "" else "-$description"
        return "$major.$minor.$patch$descriptionSuffix"
    }

    @Suppress("KDocUnresolvedReference")
    internal class VersionParser {
        companion object {
            private val VALID_VERSION_PATTERN: Pattern = Pattern.compile("")

            /**
             * Parses a version string into major, minor, patch and an optional description.
             *
             * @param data the [String] to parse.
             * @return a valid [SemanticVersion] or `null` if it was not possible to parse the
             * string.
             */
            fun parse(data: String?): SemanticVersion? {
                if (data == null || data.isBlank()) {
                    return null
                }
                val matcher = VALID_VERSION_PATTERN.matcher(data)
                if (matcher.matches()) {
                    val major = matcher.group(1)?.toInt() ?: return null
                    val minor = matcher.group(2)?.toInt() ?: return null
                    val patch = matcher.group(3)?.toInt() ?: return null
                    val description = matcher.group(4) ?: ""
                    return SemanticVersion(major, minor, patch, description)
                }
                return null
            }
        }
    }

    companion object {
        /**
         * Version 0.0.0.
         */
        val UNKNOWN: SemanticVersion = SemanticVersion(0, 0, 0, "")
        /**
         * Version 0.1.0.
         */
        val MINIMUM: SemanticVersion = SemanticVersion(0, 1, 0, "")

        /**
         * Version 1.0.0.
         */
        val V_1_0: SemanticVersion = SemanticVersion(1, 0, 0, "")
    }
}
