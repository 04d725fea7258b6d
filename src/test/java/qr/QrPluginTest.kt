package qr

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.util.Base64
import app.activity.PluginComponents
import app.webplugin.CurrentActivityProvider
import com.google.zxing.BinaryBitmap
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeWriter
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import qr.plugin.QrPlugin
import java.io.ByteArrayOutputStream

/**
 * The page's QR commands go through the bridge and the QR plugin's command registry, as a page
 * calls them: a code is drawn from text, and the text is read back from an image.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrPluginTest {
    private lateinit var activity: Activity
    private lateinit var page: web.PageHarness
    private val answers get() = page.answers

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        page = web.PageHarness(QrPlugin(), PluginComponents().apply {
            application = RuntimeEnvironment.getApplication()
            activityProvider = CurrentActivityProvider().also { it.currentActivity = activity }
        })
    }

    private fun post(action: String, params: String, callbackId: String): JSONObject {
        page.post("QrPlugin", action, params, callbackId)
        val end = System.currentTimeMillis() + 10_000
        while (answers[callbackId] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return JSONObject(answers[callbackId]!!)
    }

    private fun Bitmap.toBase64(): String {
        val png = ByteArrayOutputStream()
        compress(Bitmap.CompressFormat.PNG, 100, png)
        return Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)
    }

    @Test
    fun generateDrawsAQrOfTheText() {
        val answer = post("generate", """{"content":"https://bank.example/pay?id=42","width":300,"height":300,"correctionLevel":"M","margin":2}""", "g1")
        assertEquals(0, answer.getInt("status"))
        val bytes = Base64.decode(answer.getString("payload"), Base64.DEFAULT)
        val image = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(300, image.width)
        val pixels = IntArray(image.width * image.height).also { image.getPixels(it, 0, image.width, 0, 0, image.width, image.height) }
        val read = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.height, pixels))))
        assertEquals("https://bank.example/pay?id=42", read.text)

        val refused = post("generate", """{"content":"x","width":300,"height":300,"correctionLevel":"Z"}""", "g2")
        assertEquals("""{"code":1,"message":"Malformed Params"}""", refused.getString("payload"))
    }

    @Test
    fun decodeReadsTheQrOfAnImage() {
        val matrix = QRCodeWriter().encode("IBAN ES91 2100 0418", com.google.zxing.BarcodeFormat.QR_CODE, 240, 240, mapOf(EncodeHintType.MARGIN to 2))
        val pixels = IntArray(240 * 240) { if (matrix.get(it % 240, it / 240)) Color.BLACK else Color.WHITE }
        val image = Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888)

        val answer = post("decode", """{"codeType":"QR","source":{"type":"BASE64","content":"${image.toBase64()}"}}""", "d1")
        assertEquals(0, answer.getInt("status"))
        assertEquals("IBAN ES91 2100 0418", answer.getJSONObject("payload").getString("content"))
        assertEquals("QR_CODE", answer.getJSONObject("payload").getString("type"))

        val blank = Bitmap.createBitmap(IntArray(240 * 240) { Color.WHITE }, 240, 240, Bitmap.Config.ARGB_8888)
        val none = post("decode", """{"codeType":"QR","source":{"type":"BASE64","content":"${blank.toBase64()}"}}""", "d2")
        assertEquals(500, none.getJSONObject("payload").getInt("code"))
        val broken = post("decode", """{"codeType":"QR","source":{"type":"BASE64","content":"bm90IGFuIGltYWdl"}}""", "d3")
        assertEquals(501, broken.getJSONObject("payload").getInt("code"))
    }
}
