package data

import app.plugin.PluginMessage
import app.plugin.ResultCallback2
import app.plugin.ResultSender
import app.securestorage.DelegatingStorage
import app.securestorage2.KeyValueStorage
import app.storage13.ClearStorageLambda
import app.storage13.GetStorageLambda
import app.storage13.RemoveStorageLambda
import app.storage13.SetStorageLambda
import com.google.gson.JsonParser
import com.rensatec.localstorage.exception.SecureBiometricStorageException
import com.rensatec.plugin.kit.messenger.PostMessage
import com.rensatec.plugin.localstorage.params.ClearParam
import com.rensatec.plugin.localstorage.params.GetParam
import com.rensatec.plugin.localstorage.params.RemoveParam
import com.rensatec.plugin.localstorage.params.SetParam
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import plugin.localstorage.reportError

/**
 * The bodies of the storage commands (set, get, remove, clear) on the storage that the local-storage
 * plugin builds (DelegatingStorage over the app's key-value store). Their handlers and the plugin's
 * registry (quarara.DeviceBridgeRegistry kind 4) are still left out, so the page's bridge does not
 * reach them yet; the key-value store here is the test's, in memory.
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
    fun storeReadRemoveAndClear() {
        SetStorageLambda(SetParam("card", true, JsonParser.parseString("""{"last4":"1234"}"""), false), sender("s1"))(storage)
        assertEquals("""{"status":0}""", answers["s1"])
        // A stored object comes back as JSON, a plain string as the string.
        GetStorageLambda(GetParam("card", true), sender("g1"))(storage)
        assertEquals("""{"status":0,"payload":{"last4":"1234"}}""", answers["g1"])
        SetStorageLambda(SetParam("name", null, JsonParser.parseString("\"ana\""), false), sender("s2"))(storage)
        GetStorageLambda(GetParam("name", false), sender("g2"))(storage)
        assertEquals("""{"status":0,"payload":"\"ana\""}""", answers["g2"])

        RemoveStorageLambda(RemoveParam("card"), sender("r1"))(storage)
        GetStorageLambda(GetParam("card", true), sender("g3"))(storage)
        assertEquals("""{"status":1,"payload":{"code":100,"message":"There is no value stored for that key"}}""", answers["g3"])

        // Only an explicit sync of true clears with commit; no parameters clear without it.
        ClearStorageLambda(ClearParam(sync = true), sender("c1"))(storage)
        assertEquals(true, store.clearedWith)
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
        // A missing key throws before anything is stored; it answers with the default error.
        val missingKey = runCatching { SetStorageLambda(SetParam(null, false, null, false), sender("s")).invoke(storage) }.exceptionOrNull()!!
        assertEquals("""{"status":1,"payload":{"code":-1,"message":"Error"}}""", answerTo(missingKey))
        assertEquals(emptyMap<String, String?>(), store.values)
    }
}
