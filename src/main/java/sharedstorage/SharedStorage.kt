package sharedstorage

import android.content.Context
import app.signature.AppSignature
import app.signature.AppSignatureContainer
import app.signature.AppSignatureDeserializer
import app.signature.Result2
import app.signature.StorageEntry
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.InputStreamReader
import securestorage.LocalMasterKey

/**
 * The shared storage of one group and scope (the one app.storage8.EncryptedStorage makes): entries
 * kept in this app's preferences, read through the bus providers of the group's allowed apps when
 * absent here, and written here and to the first of them. With a master key attached, values are
 * kept sealed by it.
 */
class SharedStorage(val context: Context, group: String, scope: String) : rm.Storage() {

    internal val config = Config(group, scope, SignatureSource(context, group))

    private var masterKey: LocalMasterKey? = null

    private val chain: StorageChain = LocalEntries(context, group, scope).also {
        it.addProvider(ProviderStorage(context, group, scope, config.signatureSource.loadSignatures()))
    }

    fun attach(key: LocalMasterKey) {
        masterKey = key
    }

    override fun get(key: String): Result2<StorageEntry> {
        val result = chain.fetchEntry(key)
        val key2 = masterKey
        if (result !is Result2.Success || key2 == null) return result
        val sealed = result.value.value ?: return result
        return key2.open(sealed)?.let { Result2.Success(result.value.copy(value = it)) } ?: Result2.Idle()
    }

    override fun put(key: String, value: String?) {
        chain.putWithTimestamp(key, value?.let { masterKey?.seal(it) ?: it })
    }

    /** providerFilter: the group whose bus providers are asked; scopeName: the scope of the entries. */
    internal class Config(val providerFilter: String, val scopeName: String, val signatureSource: SignatureSource)

    /** The allowed apps of a group, from the bundled etherMobile/sharedStorage/sharedstorage.GROUP.json. */
    internal class SignatureSource(private val context: Context, private val group: String) {
        fun loadSignatures(): List<AppSignature> = try {
            val gson = GsonBuilder().registerTypeAdapter(AppSignature::class.java, AppSignatureDeserializer()).create()
            context.assets.open("etherMobile/sharedStorage/sharedstorage.$group.json").use {
                gson.fromJson(InputStreamReader(it), AppSignatureContainer::class.java)?.apps ?: emptyList()
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /** This app's copy of the entries, as JSON in one preferences file per group and scope. */
    private class LocalEntries(context: Context, group: String, scope: String) : StorageChain() {
        private val preferences = context.getSharedPreferences(
            "com.rensatec.ethermobilesdk.sharedstorage.$group.$scope", Context.MODE_PRIVATE
        )
        private val gson = Gson()

        override fun load(key: String): Result2<StorageEntry> {
            val entry = preferences.getString(key, null)?.let { gson.fromJson(it, StorageEntry::class.java) }
            return if (entry?.value == null) Result2.Idle() else Result2.Success(entry)
        }

        override fun save(key: String, value: StorageEntry): Result2<Unit> {
            preferences.edit().putString(key, gson.toJson(value)).apply()
            return Result2.Success(Unit)
        }
    }
}
