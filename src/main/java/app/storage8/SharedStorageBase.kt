/*
 * Loads a per-group JSON asset into an AppSignatureContainer during construction, using Gson with
 * AppSignatureDeserializer for AppSignature entries.
 */
package app.storage8

import android.content.Context
import app.signature.AppSignature
import app.signature.AppSignatureContainer
import app.signature.AppSignatureDeserializer
import com.google.gson.GsonBuilder
import java.io.InputStreamReader

abstract class SharedStorageBase(context: Context, group: String) {
    internal val config: AppSignatureContainer

    init {
        val gson = GsonBuilder().registerTypeAdapter(
            AppSignature::class.java,
            AppSignatureDeserializer()
        ).create()
        // A missing asset, a read or parse error, or JSON null all leave an empty container, so
        // config is never null.
        config = try {
            // Example: group "x" opens "etherMobile/sharedStorage/sharedstorage.x.json" from the
            // app's assets.
            val ins = context.assets.open("etherMobile/sharedStorage/sharedstorage.$group.json")
            InputStreamReader(ins).use { gson.fromJson(it, AppSignatureContainer::class.java) }
                ?: AppSignatureContainer(emptyList())
        } catch (e: Exception) {
            AppSignatureContainer(emptyList())
        }
    }
}
