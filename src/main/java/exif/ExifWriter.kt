/*
 * Turns a captured JPEG and optional code-region data into new bytes whose EXIF user comment holds
 * a JSON description of the capture, then seals them in an IntegrityEnvelope. The public builders
 * only preset the agent, its version and the artifact class on an ExifRequest and wrap the image
 * in a TrailerVerifier; writeExif does the rest. It copies the verifier's payload into a uniquely
 * named cache file, since ExifInterface is opened on that file and saveAttributes rewrites it. It
 * then reads back dimensions and capture time, fills the request, serializes it, saves, and
 * returns the rewritten bytes.
 */
package exif

import android.content.Context
import android.os.Build
import android.util.Base64
import androidx.exifinterface.media.ExifInterface
import app.seltanor.BidiType
import app.crypto.Agent
import app.crypto.ArtifactClass
import app.crypto.RandomSalt
import com.zenratro.seltanor.entities.SeltaNorInfo
import com.zenratro.metadata.entities.IntegrityEnvelope
import com.zenratro.metadata.entities.TrailerVerifier
import dates.DateRegexes
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import logging.Logger2
import org.json.JSONArray
import org.json.JSONObject

/**
 * Writes capture metadata as JSON into the EXIF user comment of a JPEG image and
 * wraps the resulting bytes in an integrity envelope.
 */
object ExifWriter {

    private val TAG = ExifWriter::class.simpleName

    /**
     * Both patterns follow the EXIF DateTime layout, with colons in the date part. No time zone is
     * set, so parsing uses the device default zone.
     */
    private val subsecondFormat = SimpleDateFormat("yyyy:MM:dd HH:mm:ss.SSS", Locale.ROOT)
    private val dateTimeFormat = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.ROOT)

    // Character-code prefix of the EXIF UserComment value
    private val EXIF_HEADER =
        String(
            byteArrayOf(0x41.toByte(), 0x53.toByte(), 0x43.toByte(), 0x49.toByte(), 0x49.toByte(), 0x0.toByte(), 0x0.toByte(), 0x0.toByte()),
            Charset.forName("US-ASCII"))

    /**
     * For document artifacts, the SeltaNor entries passed here become the artifact payload array.
     */
    @JvmStatic
    fun buildMetadata(
        context: Context,
        imageData: ByteArray,
        seltaNorInfoList: List<SeltaNorInfo>,
        artifactClass: ArtifactClass
    ): ByteArray {
        val exifRequest = ExifRequest().apply {
            setAgent(Agent.SDK_DOCUMENT_CAPTURE)
            setAgentVersion("4.24.0")
            setArtifactClass(artifactClass)
        }

        val trailerVerifier = TrailerVerifier(imageData, artifactClass)
        return writeExif(context, trailerVerifier, seltaNorInfoList, exifRequest)
    }

    @JvmStatic
    fun buildSelfieMetadata(context: Context, imageData: ByteArray, isAlive: Boolean): ByteArray {
        // isAlive only picks the agent label. The artifact class is SELFIE either way and no
        // SeltaNor entries are passed, so the payload is written as JSON null.
        val agent = if (isAlive) Agent.SDK_SELFIE_ALIVE_CAPTURE else Agent.SDK_PHOTO_SELFIE_CAPTURE
        val exifRequest = ExifRequest().apply {
            setAgent(agent)
            setAgentVersion("3.17.1")
            setArtifactClass(ArtifactClass.SELFIE)
        }

        val trailerVerifier = TrailerVerifier(imageData, ArtifactClass.SELFIE)
        return writeExif(context, trailerVerifier, null, exifRequest)
    }

    private fun writeExif(
        context: Context,
        trailerVerifier: TrailerVerifier,
        seltaNorInfoList: List<SeltaNorInfo>?,
        exifRequest: ExifRequest
    ): ByteArray {
        val imageData = trailerVerifier.payload

        // A random UUID per call keeps separate calls from sharing a file; the exists check clears
        // any leftover file with the same name.
        val imageFilePath = File(context.cacheDir.path, "tempExifFile_${UUID.randomUUID()}")
        if (imageFilePath.exists()) {
            imageFilePath.delete()
        }
        try {
        FileOutputStream(imageFilePath).use { stream ->
            stream.write(imageData)
        }

        val exifInterface = ExifInterface(imageFilePath)
        // Dimensions stay as the strings read from the tags; a missing tag yields -1.
        val height = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH) ?: "-1"
        val width = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_WIDTH) ?: "-1"
        val dateTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME)
        // Picks the parser by which DateRegexes pattern the raw value matches. A value with
        // milliseconds uses subsecondFormat and one without uses dateTimeFormat. A missing or
        // unmatched value, or one whose parse throws, falls back to the current time.
        val captureTime = when {
            dateTime != null && DateRegexes.withMillis.matches(dateTime) -> try {
                // The formats are shared by every call on this singleton, so each parse holds that
                // format's lock.
                synchronized(subsecondFormat) { subsecondFormat.parse(dateTime)!! }
            } catch (ex: Exception) {
                Logger2.d(TAG, ex)
                Date()
            }
            dateTime != null && DateRegexes.plain.matches(dateTime) -> try {
                synchronized(dateTimeFormat) { dateTimeFormat.parse(dateTime)!! }
            } catch (ex: Exception) {
                Logger2.d(TAG, ex)
                Date()
            }
            else -> Date()
        }

        // This salt is written into the JSON and, when the trailer verifies, reused for the
        // envelope.
        val salt = RandomSalt()
        // The request is filled before any JSON is built because the blocks below read it back
        // through requireNotNull and the lateinit integrity property.
        exifRequest.setTimestamp(captureTime)
        exifRequest.setMimeType("image/jpeg")
        exifRequest.setWidth(width)
        exifRequest.setHeight(height)
        exifRequest.setIntegrity(salt)
        exifRequest.setSeltaNorInfoList(seltaNorInfoList)

        val platformParams = JSONObject().apply {
            put("name", "Android")
            put("version", Build.VERSION.RELEASE)
            put("device", Build.DEVICE)
            put("params", JSONObject.NULL)
        }

        val agentJson = JSONObject().apply {
            val agent = requireNotNull(exifRequest.agent) { "The agent is not set." }
            val agentVersion = requireNotNull(exifRequest.agentVersion) { "The agent version is not set." }

            put("name", agent.label)
            put("class", "native-android")
            put("version", agentVersion)
            put("platform", platformParams)
            put("runtime", JSONObject.NULL)
            put("settings", JSONObject.NULL)
        }

        val artifactParamsPayload = JSONObject().apply {
            val h = requireNotNull(exifRequest.height) { "The value for height is not set." }
            val w = requireNotNull(exifRequest.width) { "The value for width is not set." }
            put("width", w)
            put("height", h)
        }

        val artifactPayload = JSONArray().apply {
            // A null or empty list leaves the array empty, and the artifact object then writes the
            // payload as JSON null.
            if (exifRequest.seltaNorInfoList != null && exifRequest.seltaNorInfoList!!.isNotEmpty()) {
                exifRequest.seltaNorInfoList?.forEach { seltaNorInfo ->
                    JSONObject().apply {
                        val seltaNorPlacement = seltaNorInfo.placement
                        val region = seltaNorPlacement.region

                        put("class", "bidi-code")
                        put("mime-type", "application/base64")

                        // The placement type is the ordinal of the BidiType
                        val bidiTypes = BidiType.entries
                        // The placement type is an index into BidiType.entries. A type above the
                        // last ordinal fails with IllegalStateException before indexing.
                        val lastOrdinal = bidiTypes.last().ordinal
                        check(seltaNorPlacement.type <= lastOrdinal) { "Ordinal value should be less than: $lastOrdinal" }
                        put("name", bidiTypes[seltaNorPlacement.type].label)
                        put("params", JSONObject().apply {
                            put("region", JSONObject().apply {
                                put("x", region.x)
                                put("y", region.y)
                                put("w", region.width)
                                put("h", region.height)
                            })
                            // Landscape or square regions get 0 and portrait ones 90. For example,
                            // a 200 by 50 region gives 0 and a 50 by 200 region gives 90.
                            put("rotation", if (region.width >= region.height) 0f else 90f)
                            put("side", seltaNorPlacement.side)
                            put("type", seltaNorPlacement.type)
                        })
                        put("body", seltaNorInfo.data)
                    }.also { jsonObject ->
                        put(jsonObject)
                    }
                }
            }
        }

        val artifactJson = JSONObject().apply {
            val artifactClass = requireNotNull(exifRequest.artifactClass) { "The artifact class is not set." }
            val seltaNorMimeType = requireNotNull(exifRequest.mimeType) { "The mime type is not set." }
            put("class", artifactClass.label)
            put("mime-type", seltaNorMimeType)
            put("params", artifactParamsPayload)
            if (artifactPayload.length() == 0) put("payload", JSONObject.NULL) else put("payload", artifactPayload)
        }

        // The timestamp was set above, so the fallback to now only covers a request whose
        // timestamp was never set. Both branches switch the shared format to UTC first so the
        // literal Z is correct.
        val timestamp: String = exifRequest.timestamp?.let { timestamp ->
            with(exifRequest.dateFormat) {
                timeZone = TimeZone.getTimeZone("UTC")
                format(timestamp)
            }
        } ?: with(exifRequest.dateFormat) {
            timeZone = TimeZone.getTimeZone("UTC")
            format(Date())
        }

        val exifData = JSONObject().apply {
            put("version", "1.0")
            put("timestamp", timestamp)
            put("artifact", artifactJson)
            put("agent", agentJson)
            put("rev", "20201101")
            // Base64.DEFAULT ends its output with a newline, which trim removes.
            put("salt", Base64.encodeToString(exifRequest.integrity.salt, Base64.DEFAULT).trim())
        }

        // The value is the fixed header followed by the JSON text with every backslash removed, so
        // an escaped slash as in image\/jpeg comes out as image/jpeg.
        exifInterface.setAttribute(
            ExifInterface.TAG_USER_COMMENT,
            EXIF_HEADER + exifData.toString().replace("\\", "")
        )
        // saveAttributes rewrites the temp file in place, and only after that are its bytes read
        // back, so the returned image carries the new comment.
        exifInterface.saveAttributes()
        val imageBytes = FileInputStream(imageFilePath).use(FileInputStream::readBytes)
        // The temp file is deleted here once read; the finally block also removes it if an
        // earlier step throws.
        imageFilePath.apply { if (exists()) delete() }

        // If the trailer verified, the envelope uses the same salt as the EXIF JSON; otherwise it
        // gets a fresh RandomSalt that matches nothing in the comment.
        return if (trailerVerifier.verified) {
            IntegrityEnvelope(salt, captureTime, imageBytes).encoded
        } else {
            IntegrityEnvelope(RandomSalt(), captureTime, imageBytes).encoded
        }
        } finally {
            imageFilePath.apply { if (exists()) delete() }
        }
    }
}
