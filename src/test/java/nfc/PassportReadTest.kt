package nfc

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.nfc.tech.TagTechnology
import android.os.Bundle
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.util.Base64
import android.widget.EditText
import androidx.lifecycle.SavedStateHandle
import app.activity.PluginComponents
import app.availabletypes.AvailableType
import app.availabletypes.AvailableTypesResponsePayload
import app.configuration2.ConfigurationResponsePayload
import app.di5.TorriNorFactory
import com.zenratro.torrinor.activities.TorriNorActivity
import app.processinfo.ProcessInformationRequestPayload
import app.result5.Ok
import crypto.analysis.AnalysisRunner
import app.result5.Result2
import com.talbetro.vdnfcscanner.NfcScanFragment
import com.talbetro.vdnfcscanner.R
import com.talbetro.vdnfcscanner.activities.NfcListenerActivity
import com.zenratro.torrinor.configuration.TorriNorConfiguration
import com.zenratro.torrinor.model.VDTorriNorViewModel
import com.sun.net.httpserver.HttpServer
import communication.OpenApiCommunicator
import communication2.ProcessCompleteRequest
import documenttype2.DocumentTypeData
import documenttype2.DocumentTypeResponsePayload
import geofencing.error.HttpErrorInfo
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartReader
import okhttp3.ResponseBody.Companion.toResponseBody
import app.result5.Err
import java.io.ByteArrayInputStream
import java.io.File
import java.net.InetSocketAddress
import java.security.Security
import jj2000.j2k.encoder.Encoder
import jj2000.j2k.util.ParameterList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import net.sf.scuba.data.Gender
import nfc2.NfcData
import nfc2.NfcDocumentData
import nfc2.NfcDocumentInfo
import nfc2.NfcFile
import org.bouncycastle.crypto.engines.DESEngine
import org.bouncycastle.crypto.engines.DESedeEngine
import org.bouncycastle.crypto.macs.ISO9797Alg3Mac
import org.bouncycastle.crypto.modes.CBCBlockCipher
import org.bouncycastle.crypto.params.KeyParameter
import org.bouncycastle.crypto.params.ParametersWithIV
import org.jmrtd.Util
import org.jmrtd.lds.LDSFile
import org.jmrtd.lds.icao.COMFile
import org.jmrtd.lds.icao.DG1File
import org.jmrtd.lds.icao.DG2File
import org.jmrtd.lds.iso19794.FaceImageInfo
import org.jmrtd.lds.iso19794.FaceInfo
import org.jmrtd.lds.icao.MRZInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowIsoDep
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import payload.AnalyticsDefinition
import payload.Capture
import payload.FlowSetup
import payload.Nfc
import payload.Options
import web.PageHarness
import torrinor.flow.CaptureListener
import torrinor.flow.NfcSupportCheck
import torrinor.flow.SharedState
import torrinor.flow.SessionListener

/** Runs the main looper until [condition] holds (at most 20 s): the flow's calls and screens run on it. */
internal fun until(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/**
 * The page's TorriNor capture reads a passport: startcapturing fetches the flow's configuration (one
 * passport capture with NFC) and opens the flow's screen, whose stages run in turn: NFC support, the
 * contextual data (sent to the service), then the NFC stage, which asks the service for the document's
 * type and keys and opens the NFC scan screen; the user completes the MRZ keys (birth and expiry
 * dates) in the screen's dialog; the chip that the adapter finds is opened with BAC, its EF.COM, DG1
 * and DG2 are read over secure messaging (DG2's face is a JPEG 2000 image), and the data groups'
 * fields and the face go to the verification service; the closing stage completes the process and the
 * flow's screen ends. The flow's NFC support stage tells whether the device has NFC.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PassportReadTest.ChipIsoDep::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PassportReadTest {
    private val service = VerificationService()

    @After
    fun tearDown() {
        service.stop()
        NfcScanner.scanning.set(false)
        NfcScanner.engine = null
        NfcListenerActivity.active = false
        NfcScanFragment.dialogOpen = false
        NfcListenerActivity.readerHelper = null
        NfcListenerActivity.pendingTags = null
        ChipIsoDep.chip = null
        // The reader puts SpongyCastle first among the JVM's providers; later tests get them as they were.
        Security.removeProvider("SC")
    }

    @Test
    fun pageCaptureFlowReadsThePassportAndCompletesTheProcess() {
        val app: Application = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        val mrz = MRZInfo("P", "UTO", "ERIKSSON", "ANNA<MARIA", "L898902C3", "UTO", "740812", Gender.FEMALE, "120415", "ZE184226B")
        ChipIsoDep.chip = PassportChip(mrz)
        val baseUrl = service.serve()

        // The page starts the capture: the SDK fetches the flow (one passport capture with NFC) and opens its screen.
        val page = PageHarness(TorriNorFactory(), PluginComponents().apply { application = app })
        page.post("TorriNor", "startcapturing", """{"baseUrl":"$baseUrl","accessToken":"flow-token"}""", "s")
        until { page.answers["s"] != null }
        assertEquals("""{"status":0}""", page.answers["s"])
        page.post("TorriNor", "isstarted", "null", "i")
        assertEquals("""{"status":0,"payload":{"started":true}}""", page.answers["i"])
        val flow = Robolectric.buildActivity(TorriNorActivity::class.java, shadowOf(app).nextStartedActivity).setup()

        // The NFC support and contextual data stages pass (the device's data goes to the service), then the NFC stage.
        until { NfcListenerActivity.active }
        assertEquals("flow-token", service.processInformation.poll(1, TimeUnit.SECONDS))
        val screen = shadowOf(app).nextStartedActivity
        assertEquals(NfcListenerActivity::class.java.name, screen.component!!.className)
        val controller = Robolectric.buildActivity(NfcListenerActivity::class.java, screen)
        shadowOf(NfcAdapter.getDefaultAdapter(controller.get())).setEnabled(true)
        controller.setup()
        shadowOf(Looper.getMainLooper()).idle()

        // A passport opens with its MRZ keys: the dialog holds the document number the service gave.
        val fragment = controller.get().scanFragment
        val keys = fragment.bacDialogView
        assertEquals("L898902C3", keys.findViewById<EditText>(R.id.vd_nfc_set_id_number)!!.text.toString())
        keys.findViewById<EditText>(R.id.vd_nfc_set_daybirth)!!.setText("12")
        keys.findViewById<EditText>(R.id.vd_nfc_set_monthbirth)!!.setText("08")
        keys.findViewById<EditText>(R.id.vd_nfc_set_yearbirth)!!.setText("1974")
        keys.findViewById<EditText>(R.id.vd_nfc_set_expirationday)!!.setText("15")
        keys.findViewById<EditText>(R.id.vd_nfc_set_expirationmonth)!!.setText("04")
        keys.findViewById<EditText>(R.id.vd_nfc_set_expirationyear)!!.setText("2012")
        fragment.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        controller.newIntent(Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, passportTag()))
        until { service.uploads.isNotEmpty() }
        val upload = service.uploads.poll()!!
        assertEquals("ERIKSSON", upload.nfcText["DG1_SURNAME"])
        assertEquals("ANNA MARIA", upload.nfcText["DG1_NAME"])
        assertEquals("L898902C3", upload.nfcText["DG1_DOC_NUMBER"])
        assertEquals("12 08 1974", upload.nfcText["DG1_DOB"])
        assertEquals("YES", upload.nfcText["BAC_SUCCESS"])
        assertEquals("NO", upload.nfcText["PACE_SUCCESS"])
        val face = upload.nfcFiles!!.single()
        assertEquals("face", face.fileName)
        val photo = Base64.decode(face.content, Base64.DEFAULT).let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(16, photo.width)
        assertEquals(Color.RED, photo.getPixel(2, 4))
        assertEquals(Color.BLUE, photo.getPixel(13, 4))
        // The scan screen closes, the closing stage completes the process and the flow's screen ends.
        until { flow.get().isFinishing }
        assertTrue(controller.get().isFinishing)
        assertEquals("flow-token", service.completions.poll(1, TimeUnit.SECONDS))
        controller.pause().stop().destroy()
        flow.pause().stop().destroy()
    }

    @Test
    fun supportStageReportsTheDevicesNfc() {
        val app: Application = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        SharedState.client = ConfigurationResponsePayload(operationMode = "default", flowSetup = FlowSetup())
        val viewModel = VDTorriNorViewModel(SavedStateHandle(), TorriNorConfiguration(app.resources))
        val steps = ArrayList<String>()
        val stage = NfcSupportCheck(app, viewModel)
        stage.initializer = CaptureListener { steps.add("started") }
        stage.successListener = SessionListener { steps.add("ready") }
        stage.start()
        assertEquals(true, viewModel.nfcSupported.value)
        assertEquals(listOf("started", "ready"), steps)
    }

    private fun passportTag(): Tag = ReflectionHelpers.callStaticMethod(
        Tag::class.java, "createMockTag",
        ClassParameter.from(ByteArray::class.java, byteArrayOf(1, 2, 3, 4)),
        ClassParameter.from(IntArray::class.java, intArrayOf(TagTechnology.ISO_DEP)),
        ClassParameter.from(Array<Bundle>::class.java, arrayOf(Bundle())),
        ClassParameter.from(Long::class.javaPrimitiveType, 0L),
    )

    /**
     * The verification service: the flow of [capture], the document types available to a selector, a
     * passport, its keys (the document number as the support number), the uploads; [serve] answers the
     * SDK's client over HTTP on this machine (a refusal is its HTTP status with the message as body).
     */
    internal open class VerificationService(
        private val capture: Capture = Capture(listOf("XX_Passport_YYYY"), "capture", nfc = Nfc(true)),
        private val types: List<AvailableType> = listOf(),
    ) : OpenApiCommunicator {
        val uploads = LinkedBlockingQueue<NfcDocumentData>()

        val processInformation = LinkedBlockingQueue<String>()
        val completions = LinkedBlockingQueue<String>()
        private var server: HttpServer? = null

        /** Serves the service's paths, the caller's bearer token as its first argument; answers the base address. */
        fun serve(): String {
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).also { server = it }
            http.createContext("/api/v2/") { exchange ->
                val token = exchange.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Bearer ")
                val body = exchange.requestBody.readBytes()
                val (status, answer) = runBlocking {
                    when ("${exchange.requestMethod} ${exchange.requestURI.path}") {
                        "GET /api/v2/configuration" -> answer(fetchConfiguration(token)) { Json.encodeToString(ConfigurationResponsePayload.serializer(), it) }
                        "GET /api/v2/document/available-types" -> answer(fetchAvailableTypes(token)) { Json.encodeToString(AvailableTypesResponsePayload.serializer(), it) }
                        "GET /api/v2/document-type" -> answer(fetch(token, exchange.requestURI.query?.substringAfter("step="))) { Json.encodeToString(DocumentTypeResponsePayload.serializer(), it) }
                        "GET /api/v2/document/nfc" -> answer(fetchNfcKeysAndPins(token)) { Json.encodeToString(NfcDocumentInfo.serializer(), it) }
                        "PUT /api/v2/document/nfc" -> {
                            val parts = HashMap<String, String>()
                            val reader = MultipartReader(body.toResponseBody(exchange.requestHeaders.getFirst("Content-Type").toMediaType()))
                            while (true) {
                                val part = reader.nextPart() ?: break
                                parts[Regex("name=\"([^\"]+)\"").find(part.headers["Content-Disposition"]!!)!!.groupValues[1]] = part.body.readUtf8()
                            }
                            val files = parts["nfcFiles"]?.let { Json.decodeFromString(ListSerializer(NfcFile.serializer()), it) }
                            answer(uploadNfcData(token, NfcDocumentData(Json.decodeFromString(parts["nfcText"]!!), files))) { "{}" }
                        }
                        "POST /api/v2/process/information" ->
                            answer(send(token, Json.decodeFromString(ProcessInformationRequestPayload.serializer(), body.decodeToString()))) { "{}" }
                        "POST /api/v2/process/complete" ->
                            answer(send(token, Json.decodeFromString(ProcessCompleteRequest.serializer(), body.decodeToString()))) { "{}" }
                        else -> 404 to "no such path"
                    }
                }
                val bytes = answer.toByteArray()
                exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            http.start()
            return "http://127.0.0.1:${http.address.port}"
        }

        fun stop() = server?.stop(0)

        private fun <T> answer(result: Result2<T, HttpErrorInfo>, encode: (T) -> String): Pair<Int, String> = when (result) {
            is Ok -> 200 to encode(result.value)
            is Err -> result.error.httpCode to result.error.message.orEmpty()
        }

        override suspend fun fetchConfiguration(id: String): Result2<ConfigurationResponsePayload, HttpErrorInfo> = Ok(
            ConfigurationResponsePayload(
                operationMode = "default",
                flowSetup = FlowSetup(listOf("nfc"), Options(AnalyticsDefinition(listOf(capture)))),
            ),
        )

        override suspend fun fetchAvailableTypes(proxyUrl: String): Result2<AvailableTypesResponsePayload, HttpErrorInfo> =
            Ok(AvailableTypesResponsePayload(types, types.flatMap { it.geographicalArea }))

        override suspend fun fetch(xpressUsecase: String, language: String?): Result2<DocumentTypeResponsePayload, HttpErrorInfo> =
            Ok(DocumentTypeResponsePayload(DocumentTypeData("XX_Passport_YYYY")))

        override suspend fun fetchNfcKeysAndPins(documentId: String): Result2<NfcDocumentInfo, HttpErrorInfo> =
            Ok(NfcDocumentInfo(NfcData(listOf("DG1_NAME", "DG1_SURNAME", "DG1_DOC_NUMBER", "DG1_DOB"), listOf("", "", "", "L898902C3"))))

        override suspend fun uploadNfcData(documentId: String, nfcDocumentData: NfcDocumentData): Result2<Unit, HttpErrorInfo> {
            uploads.put(nfcDocumentData)
            return Ok(Unit)
        }

        override suspend fun analyze(tag: String, sig: ByteArray, accessToken: String, type: AnalysisRunner.AnalysisType): Result2<Unit, HttpErrorInfo> = Ok(Unit)

        override suspend fun uploadSelfie(token: String, selfie: ByteArray, video: ByteArray?, annotations: ByteArray?, audio: ByteArray?): Result2<Unit, HttpErrorInfo> = Ok(Unit)

        override suspend fun uploadVideo(token: String, video: ByteArray, audio: ByteArray?): Result2<Unit, HttpErrorInfo> = Ok(Unit)

        override suspend fun send(process: String, payload: ProcessInformationRequestPayload): Result2<Unit, HttpErrorInfo> {
            processInformation.put(process)
            return Ok(Unit)
        }

        override suspend fun send(url: String, request: ProcessCompleteRequest): Result2<Unit, HttpErrorInfo> {
            completions.put(url)
            return Ok(Unit)
        }
    }

    /** The phone's ISO-DEP link to the chip in the field. */
    @Implements(IsoDep::class)
    class ChipIsoDep : ShadowIsoDep() {
        @Implementation
        override fun transceive(data: ByteArray): ByteArray = chip!!.answer(data)

        companion object {
            @Volatile
            var chip: PassportChip? = null
        }
    }

    /**
     * A passport chip (ICAO 9303): EF.COM and DG1 behind Basic Access Control, then 3DES secure
     * messaging; no EF.CardAccess (no PACE) and no EF.SOD.
     */
    class PassportChip(mrz: MRZInfo) {
        private val files = mapOf(
            0x011E to COMFile("1.7", "4.0.0", intArrayOf(LDSFile.EF_DG1_TAG, LDSFile.EF_DG2_TAG)).encoded,
            0x0101 to DG1File(mrz).encoded,
            0x0102 to faceFile(),
        )
        private val seed = Util.computeKeySeed(mrz.documentNumber, mrz.dateOfBirth, mrz.dateOfExpiry, "SHA-1", true)
        private val random = java.security.SecureRandom()
        private var challenge = ByteArray(8)
        private var sessionEnc: ByteArray? = null
        private var sessionMac: ByteArray? = null
        private var ssc = ByteArray(8)
        private var selected: ByteArray? = null

        fun answer(apdu: ByteArray): ByteArray {
            if (apdu[0].toInt() and 0x0C == 0x0C) return secure(apdu)
            return when (apdu[1].toInt() and 0xFF) {
                0xA4 -> if (apdu[2].toInt() == 4) status(0x9000) else status(if (fid(apdu, 5) == 0x011C) 0x6A82 else 0x6982)
                0x84 -> { random.nextBytes(challenge); challenge + status(0x9000) }
                0x82 -> mutualAuthenticate(apdu.copyOfRange(5, 5 + 40))
                else -> status(0x6D00)
            }
        }

        private fun mutualAuthenticate(data: ByteArray): ByteArray {
            val enc = Util.deriveKey(seed, Util.ENC_MODE).encoded
            val mac = Util.deriveKey(seed, Util.MAC_MODE).encoded
            val cryptogram = data.copyOfRange(0, 32)
            if (!mac(mac, Util.pad(cryptogram, 8)).contentEquals(data.copyOfRange(32, 40))) return status(0x6300)
            val s = des(enc, cryptogram, false)
            if (!s.copyOfRange(8, 16).contentEquals(challenge)) return status(0x6300)
            val terminal = s.copyOfRange(0, 8)
            val chipKey = ByteArray(16).also { random.nextBytes(it) }
            val reply = des(enc, challenge + terminal + chipKey, true)
            val sessionSeed = ByteArray(16) { (s[16 + it].toInt() xor chipKey[it].toInt()).toByte() }
            sessionEnc = Util.deriveKey(sessionSeed, Util.ENC_MODE).encoded
            sessionMac = Util.deriveKey(sessionSeed, Util.MAC_MODE).encoded
            ssc = challenge.copyOfRange(4, 8) + terminal.copyOfRange(4, 8)
            return reply + mac(mac, Util.pad(reply, 8)) + status(0x9000)
        }

        private fun secure(apdu: ByteArray): ByteArray {
            val enc = sessionEnc ?: return status(0x6982)
            val lc = apdu[4].toInt() and 0xFF
            val objects = tlvs(apdu.copyOfRange(5, 5 + lc))
            increment()
            val macInput = ssc + Util.pad(apdu.copyOfRange(0, 4), 8) + (objects[0x87]?.let { tlv(0x87, it) } ?: ByteArray(0)) +
                (objects[0x97]?.let { tlv(0x97, it) } ?: ByteArray(0))
            if (!mac(sessionMac!!, Util.pad(macInput, 8)).contentEquals(objects[0x8E])) return status(0x6988)
            val data = objects[0x87]?.let { Util.unpad(des(enc, it.copyOfRange(1, it.size), false)) } ?: ByteArray(0)
            val (answer, sw) = when (apdu[1].toInt() and 0xFF) {
                0xA4 -> {
                    val file = fid(data, 0)
                    if (files.containsKey(file)) { selected = files[file]; ByteArray(0) to 0x9000 } else ByteArray(0) to 0x6A82
                }
                0xB0 -> {
                    val file = selected!!
                    val offset = ((apdu[2].toInt() and 0x7F) shl 8) or (apdu[3].toInt() and 0xFF)
                    val length = objects[0x97]!![0].toInt() and 0xFF
                    file.copyOfRange(offset, minOf(file.size, offset + if (length == 0) 256 else length)) to 0x9000
                }
                else -> ByteArray(0) to 0x6D00
            }
            increment()
            val body = (if (answer.isNotEmpty()) tlv(0x87, byteArrayOf(1) + des(enc, Util.pad(answer, 8), true)) else ByteArray(0)) +
                tlv(0x99, status(sw))
            return body + tlv(0x8E, mac(sessionMac!!, Util.pad(ssc + body, 8))) + status(sw)
        }

        /** DG2: one face, a 16x8 picture (red left half, blue right half) in lossless JPEG 2000. */
        private fun faceFile(): ByteArray {
            val picture = File.createTempFile("face", ".ppm")
            val encoded = File.createTempFile("face", ".jp2")
            picture.writeBytes("P6\n16 8\n255\n".toByteArray() + ByteArray(16 * 8 * 3) { if (it % 48 < 24) (if (it % 3 == 0) -1 else 0) else (if (it % 3 == 2) -1 else 0) })
            val defaults = ParameterList()
            Encoder.getAllParameters().filter { it[3] != null }.forEach { defaults[it[0]] = it[3] }
            val parameters = ParameterList(defaults)
            parameters["i"] = picture.path
            parameters["o"] = encoded.path
            parameters["file_format"] = "on"
            parameters["lossless"] = "on"
            parameters["verbose"] = "off"
            Encoder(parameters).run()
            val image = encoded.readBytes()
            picture.delete()
            encoded.delete()
            val info = FaceImageInfo(
                Gender.FEMALE, FaceImageInfo.EyeColor.UNSPECIFIED, 0, 0, 0, intArrayOf(0, 0, 0), intArrayOf(0, 0, 0),
                0, 0, 0, 0, 0, arrayOf(), 16, 8, ByteArrayInputStream(image), image.size, FaceImageInfo.IMAGE_DATA_TYPE_JPEG2000,
            )
            return DG2File(listOf(FaceInfo(listOf(info)))).encoded
        }

        private fun increment() {
            for (i in 7 downTo 0) {
                ssc[i] = (ssc[i] + 1).toByte()
                if (ssc[i].toInt() != 0) break
            }
        }

        private fun fid(bytes: ByteArray, at: Int) = ((bytes[at].toInt() and 0xFF) shl 8) or (bytes[at + 1].toInt() and 0xFF)

        private fun status(sw: Int) = byteArrayOf((sw shr 8).toByte(), sw.toByte())

        private fun tlv(tag: Int, value: ByteArray): ByteArray {
            val length = if (value.size < 0x80) byteArrayOf(value.size.toByte()) else byteArrayOf(0x81.toByte(), value.size.toByte())
            return byteArrayOf(tag.toByte()) + length + value
        }

        private fun tlvs(bytes: ByteArray): Map<Int, ByteArray> {
            val found = HashMap<Int, ByteArray>()
            var i = 0
            while (i < bytes.size) {
                val tag = bytes[i++].toInt() and 0xFF
                var length = bytes[i++].toInt() and 0xFF
                if (length == 0x81) length = bytes[i++].toInt() and 0xFF
                found[tag] = bytes.copyOfRange(i, i + length)
                i += length
            }
            return found
        }

        private fun des(key: ByteArray, input: ByteArray, encrypt: Boolean): ByteArray {
            val cipher = CBCBlockCipher.newInstance(DESedeEngine())
            cipher.init(encrypt, ParametersWithIV(KeyParameter(key), ByteArray(8)))
            val out = ByteArray(input.size)
            for (block in input.indices step 8) cipher.processBlock(input, block, out, block)
            return out
        }

        private fun mac(key: ByteArray, padded: ByteArray): ByteArray {
            val mac = ISO9797Alg3Mac(DESEngine())
            mac.init(KeyParameter(key.copyOfRange(0, 16)))
            mac.update(padded, 0, padded.size)
            return ByteArray(8).also { mac.doFinal(it, 0) }
        }
    }
}
