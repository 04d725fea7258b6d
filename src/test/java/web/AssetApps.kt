package web

import android.app.Application
import android.content.res.AssetManager
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The app with these asset files (path to text), as the page repository reads them. */
internal fun appWithAssets(files: Map<String, String>): Application {
    val apk = File.createTempFile("pages", ".zip").apply { deleteOnExit() }
    ZipOutputStream(apk.outputStream()).use { zip ->
        files.forEach { (path, text) ->
            zip.putNextEntry(ZipEntry("assets/$path"))
            zip.write(text.toByteArray())
            zip.closeEntry()
        }
    }
    val assets = AssetManager::class.java.getDeclaredConstructor().newInstance()
    AssetManager::class.java.getMethod("addAssetPath", String::class.java).invoke(assets, apk.path)
    return object : Application() {
        init {
            attachBaseContext(RuntimeEnvironment.getApplication())
        }

        override fun getAssets(): AssetManager = assets
    }
}
