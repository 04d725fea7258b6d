package core

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import app.settings.ImageId
import app.ui.binding.applyImageSpec
import com.bumptech.glide.Glide
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's Glide module (GlomoGlideModule, which Glide finds through GeneratedAppGlideModuleImpl):
 * an image URL that a screen's image block shows is fetched by the app's network worker, and an SVG
 * answer is drawn as a bitmap of the view's size.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GlideImagesTest {
    private val svg = """<svg xmlns="http://www.w3.org/2000/svg" width="8" height="4" viewBox="0 0 8 4">""" +
        """<rect width="8" height="4" fill="#FF0000"/></svg>"""
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/logo.svg") { exchange ->
            val body = svg.toByteArray()
            exchange.responseHeaders.add("Content-Type", "image/svg+xml")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun stop() {
        Glide.tearDown()
        server.stop(0)
    }

    @Test
    fun anSvgImageByUrlIsDrawnAtTheViewsSize() {
        val view = ImageView(RuntimeEnvironment.getApplication())
        view.layout(0, 0, 80, 40)

        view.applyImageSpec(ImageId(url = "http://127.0.0.1:${server.address.port}/logo.svg"))

        val deadline = System.currentTimeMillis() + 10_000
        while (view.drawable !is BitmapDrawable && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val bitmap = (view.drawable as BitmapDrawable).bitmap
        assertEquals(80, bitmap.width)
        assertEquals(40, bitmap.height)
        assertEquals(0xFFFF0000.toInt(), bitmap.getPixel(40, 20))
    }
}
