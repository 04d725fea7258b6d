package actions

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.util.Base64
import androidx.core.content.FileProvider
import app.activity.PluginComponents
import app.di5.MediaCapturePluginFactory
import app.provider.Provider
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import web.PageHarness

/**
 * The media capture plugin as AppBootstrap registers it (MediaCapturePluginFactory): a page's
 * "getpicture" from the gallery answers the picked picture filtered and compressed, and its
 * "captureaudio" answers the device recorder's recording as Base64 and removes the recording.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaCaptureCommandsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val page = PageHarness(MediaCapturePluginFactory(), PluginComponents().apply {
        application = app
        activityProvider = object : Provider<Activity> {
            override fun isPresent() = true

            override fun get() = activity
        }
    })

    /** Runs the launched intent behind the result handler activity and gives it [result]. */
    private fun answerLaunch(expectedAction: String, result: Intent) {
        val handlerIntent = shadowOf(activity).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val handlerClass = Class.forName(handlerIntent.component!!.className) as Class<Activity>
        val handler = Robolectric.buildActivity(handlerClass, handlerIntent).setup().get()
        val launched = shadowOf(handler).nextStartedActivity
        assertEquals(expectedAction, launched.action)
        shadowOf(handler).receiveResult(launched, Activity.RESULT_OK, result)
    }

    private fun answer(id: String): JSONObject {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            page.answers[id]?.let { return JSONObject(it) }
            Thread.sleep(10)
        }
        throw AssertionError("no answer to $id")
    }

    /** A 40x20 picture of [color] in the app's files, shared through its provider as the gallery would give it. */
    private fun galleryPicture(name: String, color: Int): Uri {
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        val file = File(app.filesDir, "gallery/$name.png").apply { parentFile!!.mkdirs() }
        val picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = FileProvider.getUriForFile(app, "com.rensatec.glomohybrid.fileprovider", file)
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        return uri
    }

    @Test
    fun aGalleryPictureComesBackGrayscaleWithItsFileInfo() {
        val uri = galleryPicture("red", Color.RED)

        page.post("MediaCapturePlugin", "getpicture", """{"source":"gallery","grayscale":true,"quality":90,"returnFileInfo":true}""", "p1")
        answerLaunch(Intent.ACTION_GET_CONTENT, Intent().setData(uri))

        val payload = answer("p1").also { assertEquals(0, it.getInt("status")) }.getJSONObject("payload")
        assertEquals("jpg", payload.getString("extension"))
        val bytes = Base64.decode(payload.getString("fileBase64"), Base64.DEFAULT)
        val picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(40, picture.width)
        val pixel = picture.getPixel(20, 10)
        assertTrue(Math.abs(Color.red(pixel) - Color.green(pixel)) <= 3 && Color.red(pixel) < 200)
        // The copy of the picked picture is removed once answered.
        assertFalse(File(payload.getString("path")).exists())
    }

    @Test
    fun aScaleModeWithoutItsValueIsAnsweredAsMalformed() {
        val uri = galleryPicture("blue", Color.BLUE)

        page.post("MediaCapturePlugin", "getpicture", """{"source":"gallery","scaleMode":"maxWeight"}""", "p2")
        answerLaunch(Intent.ACTION_GET_CONTENT, Intent().setData(uri))

        answer("p2")
        assertEquals("""{"status":1,"payload":{"code":1,"message":"Malformed Params"}}""", page.answers["p2"])
    }

    class Recordings : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            MatrixCursor(arrayOf(MediaStore.Audio.Media.DATA)).apply { addRow(arrayOf(uri.getQueryParameter("path"))) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Test
    fun aRecordingComesBackAsBase64AndIsRemoved() {
        val recorderIntent = Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION)
        assertEquals(
            """{"status":1,"payload":{"code":100,"message":"No application to record audio"}}""",
            page.post("MediaCapturePlugin", "captureaudio", "{}", "a0"),
        )
        shadowOf(app.packageManager).addResolveInfoForIntent(recorderIntent, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "recorder"; name = "Recorder" }
        })
        Robolectric.setupContentProvider(Recordings::class.java, "recorder")
        val recording = File.createTempFile("voice", ".3gp").apply { writeText("voice memo") }

        page.post("MediaCapturePlugin", "captureaudio", "{}", "a1")
        answerLaunch(recorderIntent.action!!, Intent().setData(Uri.parse("content://recorder/1?path=${recording.path}")))

        assertEquals("""{"status":0,"payload":"${Base64.encodeToString("voice memo".toByteArray(), Base64.NO_WRAP)}"}""", page.answers["a1"])
        assertFalse(recording.exists())
    }

    @Test
    fun aVideoIsRecordedIntoTheMediaStoreAndItsPathAnswered() {
        Robolectric.setupContentProvider(VideoStore::class.java, MediaStore.AUTHORITY)
        page.post("MediaCapturePlugin", "capturevideo", "{}", "v1")
        answerLaunch(MediaStore.ACTION_VIDEO_CAPTURE, Intent())
        val answer = JSONObject(page.answers["v1"]!!)
        assertEquals(0, answer.getInt("status"))
        assertTrue(answer.getString("payload").matches(Regex("/storage/DCIM/video_temp_file_\\d+\\.mp4")))
    }
}

/** The media volume's video entries, as the camera app would record into them. */
class VideoStore : android.content.ContentProvider() {
    override fun onCreate() = true
    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?) =
        uri.buildUpon().appendPath(values!!.getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME)).build()
    override fun query(uri: android.net.Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
        android.database.MatrixCursor(arrayOf(android.provider.MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf("/storage/DCIM/" + uri.lastPathSegment)) }
    override fun getType(uri: android.net.Uri): String? = null
    override fun delete(uri: android.net.Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: android.net.Uri, v: android.content.ContentValues?, s: String?, a: Array<out String>?) = 0
}
