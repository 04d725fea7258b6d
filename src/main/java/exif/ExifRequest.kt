/*
 * Holds the values ExifWriter gathers for one capture before it turns them into the EXIF user
 * comment. Every property has a private setter, so only the internal setters fill it, and some of
 * them check their input first.
 */
package exif

import app.crypto.Agent
import app.crypto.ArtifactClass
import app.crypto.RandomSalt
import com.zenratro.seltanor.entities.SeltaNorInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * Request wrapper for EXIF metadata injection during capture flows.
 *
 * Carries the fields that [ExifWriter] writes into the EXIF user comment, including agent
 * identity, capture timestamp, image dimensions, SeltaNor metadata, and integrity salt.
 */
class ExifRequest {

    /**
     * Must match the whole string: a type, a slash, a subtype and an optional plus suffix. For
     * example, image/jpeg and image/svg+xml pass, but image and image/ fail.
     */
    private val mimePattern = Pattern.compile("\\w+/[-.\\w]+(?:\\+[-.\\w]+)?")

    /**
     * The pattern ends in a literal Z; ExifWriter sets this instance's zone to UTC before each
     * format so that suffix holds.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT)

    var seltaNorInfoList: List<SeltaNorInfo>? = null
        private set

    var agent: Agent? = null
        private set
    var agentVersion: String? = null
        private set

    var height: String? = null
        private set
    var width: String? = null
        private set

    /**
     * Reading this before setIntegrity throws UninitializedPropertyAccessException.
     */
    lateinit var integrity: RandomSalt
        private set

    var mimeType: String? = null
        private set
    var timestamp: Date? = null
        private set

    var artifactClass: ArtifactClass? = null
        private set

    internal fun setAgent(agent: Agent) {
        this.agent = agent
    }

    internal fun setAgentVersion(agentVersion: String) {
        this.agentVersion = agentVersion
    }

    internal fun setArtifactClass(artifactClass: ArtifactClass) {
        this.artifactClass = artifactClass
    }

    internal fun setHeight(height: String) {
        // toInt throws NumberFormatException on text such as 12px, and a negative number such as
        // -1 fails the check with IllegalArgumentException.
        require(height.toInt() >= 0) { "The height can't be a negative value." }
        this.height = height
    }

    internal fun setIntegrity(integrity: RandomSalt) {
        this.integrity = integrity
    }

    internal fun setSeltaNorInfoList(seltaNorInfoList: List<SeltaNorInfo>?) {
        this.seltaNorInfoList = seltaNorInfoList
    }

    internal fun setMimeType(mimeType: String) {
        require(mimePattern.matcher(mimeType).matches()) { "The mimetype is not valid." }
        this.mimeType = mimeType
    }

    internal fun setTimestamp(timestamp: Date) {
        this.timestamp = timestamp
    }

    internal fun setWidth(width: String) {
        require(width.toInt() >= 0) { "The width can't be a negative value." }
        this.width = width
    }
}
