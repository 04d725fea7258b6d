package nfc

import android.content.res.Resources
import android.util.Log
import app.camera.LayoutUtils
import java.io.IOException
import java.io.InputStream

class AssetResource(nameOrPath: String) {
    @JvmField
    val assetPath: String
    @JvmField
    val assetName: String

    init {
        if (nameOrPath.contains("file:///android_asset/")) {
            assetName = nameOrPath.replace("file:///android_asset/", "")
            assetPath = nameOrPath
        } else {
            assetName = nameOrPath
            assetPath = LayoutUtils.concatenate("file:///android_asset/", nameOrPath)
        }
    }

    fun isAssetAvailable(resources: Resources): Boolean {
        val name = assetName
        val input: InputStream
        return try {
            // The open succeeds only when the asset exists. A failed open logs a warning and
            // returns false, while a failure on close still counts as found.
            input = resources.assets.open(name)
            try {
                input.close()
            } catch (e: IOException) {
                val tag = AssetResource::class.simpleName
                e.toString()
            }
            true
        } catch (e: IOException) {
            Log.w(
                AssetResource::class.simpleName,
                "Could not find resource by name \"$name\"."
            )
            false
        }
    }
}
