package data

import app.plugin.PluginMessage
import app.plugin.ResultCallback2
import app.plugin.ResultSender
import app.securestorage.DelegatingStorage
import app.securestorage2.KeyValueStorage
import app.storage13.ClearStorageLambda
import app.storage13.SetStorageLambda
import com.google.gson.JsonParser
import com.rensatec.localstorage.exception.SecureBiometricStorageException
import com.rensatec.plugin.kit.messenger.PostMessage
import com.rensatec.plugin.localstorage.params.ClearParam
import com.rensatec.plugin.localstorage.params.SetParam
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import plugin.localstorage.reportError

/**
 * The rules of the storage commands' bodies (set, get, remove, clear) on the storage that the
 * local-storage plugin builds (DelegatingStorage over a key-value store, here the test's, in memory):
 * a clear commits only when the page asks for sync, and failures answer with their storage errors.
 * The page's own path through the plugin is LocalStoragePluginTest.
 */
@RunWith(RobolectricTestRunner::class)
class StorageCommandsTest {
    private class MemoryStore : KeyValueStorage {
        val values = LinkedHashMap<String, String?>()
        var clearedWith: Boolean? = null

        override fun putString(key: String, value: String?, commit: Boolean) { values[key] = value }
        override fun getString(key: String, defaultValue: String?, commit: Boolean) = values[key] ?: defaultValue
        override fun putLong(key: String, value: Long, commit: Boolean) = putString(key, "$value", commit)
        override fun getLong(key: String, defaultValue: Long, commit: Boolean) = values[key]?.toLong() ?: defaultValue
        override fun putBoolean(key: String, value: Boolean, commit: Boolean) = putString(key, "$value", commit)
        override fun getBoolean(key: String, defaultValue: Boolean, commit: Boolean) = values[key]?.toBoolean() ?: defaultValue
        override fun putInt(key: String, value: Int, commit: Boolean) = putString(key, "$value", commit)
        override fun getInt(key: String, defaultValue: Int, commit: Boolean) = values[key]?.toInt() ?: defaultValue
        override fun putFloat(key: String, value: Float, commit: Boolean) = putString(key, "$value", commit)
        override fun getFloat(key: String, defaultValue: Float, commit: Boolean) = values[key]?.toFloat() ?: defaultValue
        override fun putAll(entries: LinkedHashMap<String, String>, commit: Boolean): Boolean { values.putAll(entries); return true }
        override fun contains(key: String) = key in values
        override fun remove(key: String) { values.remove(key) }
        override fun removeAll(keys: ArrayList<String>): Boolean { keys.forEach(values::remove); return true }
        override fun keys(): Set<String> = values.keys
        override fun clear(commit: Boolean) { clearedWith = commit; values.clear() }
    }

    private val store = MemoryStore()
    private val storage = DelegatingStorage { store }
    private val answers = LinkedHashMap<String, String>()

    private fun sender(callbackId: String) = ResultSender(callbackId, object : ResultCallback2 {
        override fun fail(pluginResult: PostMessage) = Unit

        override fun send(callbackId: String, message: PluginMessage) {
            answers[callbackId] = message.toString()
        }
    })

    @Test
    fun aClearCommitsOnlyWhenThePageAsksForSync() {
        SetStorageLambda(SetParam("name", null, JsonParser.parseString("\"ana\""), false), sender("s1"))(storage)
        ClearStorageLambda(ClearParam(sync = true), sender("c1"))(storage)
        assertEquals(true, store.clearedWith)
        assertEquals(emptyMap<String, String?>(), store.values)
        // No parameters clear without it.
        ClearStorageLambda(null, sender("c2"))(storage)
        assertEquals(false, store.clearedWith)
        assertEquals("""{"status":0}""", answers["c2"])
    }

    @Test
    fun failuresAnswerWithTheirStorageErrors() {
        fun answerTo(failure: Throwable): String {
            failure.reportError(sender("e"))
            return answers.getValue("e")
        }
        assertEquals(
            """{"status":1,"payload":{"code":107,"message":"Key cannot be found on storage"}}""",
            answerTo(SecureBiometricStorageException.SecureDataStorageNotFound()),
        )
        // Biometric hardware that is busy for now is not a missing key.
        assertEquals(109, JsonParser.parseString(answerTo(SecureBiometricStorageException.BiometricsException.HwUnavailable(1, description = "busy"))).asJsonObject["payload"].asJsonObject["code"].asInt)
        // A missing key throws before anything is stored; it answers with the default error.
        val missingKey = runCatching { SetStorageLambda(SetParam(null, false, null, false), sender("s")).invoke(storage) }.exceptionOrNull()!!
        assertEquals("""{"status":1,"payload":{"code":-1,"message":"Error"}}""", answerTo(missingKey))
        assertEquals(emptyMap<String, String?>(), store.values)
    }
}
