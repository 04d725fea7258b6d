package token

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.provider.Settings
import com.google.gson.Gson
import com.rensatec.ethermobilesdk.renvevel.RenveVelStorage
import com.rensatec.ethermobilesdk.token.storage.data.StorageToken
import com.rensatec.ethermobilesdk.token.storage.data.StorageTokenActivation
import com.rensatec.ethermobilesdk.token.storage.data.StorageTokenRSA
import kotlinx.coroutines.runBlocking
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.TestKeyStore
import storage.StorageMode
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.Security
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher

/**
 * The RenveVel token storage as Android reaches it: the relay service of the manifest gets a
 * token under its hex-encoded key and value extras and stores it; the storage reads it back
 * rebuilt under a new RSA key, with the same seed. Under Robolectric the platform's "BC" provider,
 * the Android id and the "android" package (whose install time is in the device id) are set up as
 * Android has them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class RelayedTokenStorageTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private var addedBc = false

    @Before
    fun platform() {
        if (Security.getProvider("BC") == null) addedBc = Security.addProvider(BouncyCastleProvider()) > 0
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "android"
            applicationInfo = ApplicationInfo().apply { packageName = "android" }
            firstInstallTime = 1_700_000_000_000L
        })
    }

    @After
    fun leavePlatform() {
        if (addedBc) Security.removeProvider("BC")
    }

    private fun hex(text: String?) = text?.toByteArray()?.joinToString("") { "%02X".format(it) }

    private fun relay(key: String, value: String?) {
        val intent = Intent().setComponent(ComponentName(app, "com.rensatec.ethermobilesdk.renvevel.service.RelayedService"))
        val info = app.packageManager.resolveService(intent, 0)!!.serviceInfo
        intent.putExtra("${app.packageName}.X19rX18", hex(key)).putExtra("${app.packageName}.X192X18", hex(value))
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(info.name) as Class<Service>, intent).create().startCommand(0, 1)
    }

    private fun seedOf(token: StorageToken): ByteArray {
        val key = KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(
            token.rsa.privateKey.chunked(2).map { it.toInt(16).toByte() }.toByteArray()))
        return Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
            init(Cipher.DECRYPT_MODE, key)
            doFinal(Base64.getDecoder().decode(token.activation!!.seed))
        }
    }

    @Test
    fun aRelayedTokenIsStoredAndReadBackWithItsSeedAndARelayedRemovalDeletesIt() {
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val seed = ByteArray(32) { (it * 7).toByte() }
        val sealed = Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
            init(Cipher.ENCRYPT_MODE, keys.public)
            Base64.getEncoder().encodeToString(doFinal(seed))
        }
        val token = StorageToken(
            "T1",
            StorageTokenRSA(keys.private.encoded.joinToString("") { "%02X".format(it) }, "", "", "1.0"),
            StorageTokenActivation("T1", "", "", sealed, 42L),
            null
        )

        relay("T1", Gson().toJson(token))

        val storage = RenveVelStorage(app, StorageMode.PRIVATE)
        runBlocking {
            assertEquals(setOf("T1"), storage.listTokenIds())
            val back = Gson().fromJson(storage.readTokenJson("T1"), StorageToken::class.java)
            assertEquals("T1", back.id)
            assertEquals(42L, back.activation!!.timestamp)
            assertArrayEquals(seed, seedOf(back))
        }

        relay("T1", null)
        runBlocking { assertEquals(emptySet<String>(), storage.listTokenIds()) }
        runBlocking { assertNull(runCatching { storage.readTokenJson("T1") }.getOrNull()) }
    }

    @Test
    fun aRelayedTokenNotYetActivatedIsListedAmongTheStoredIds() {
        // Tokens not yet activated are kept encrypted under the device keystore's key.
        TestKeyStore.install()
        try {
            relay("T2", Gson().toJson(StorageToken("T2", StorageTokenRSA("00", "", "", "1.0"), null, null)))

            val storage = RenveVelStorage(app, StorageMode.PRIVATE)
            runBlocking {
                assertEquals(setOf("T2"), storage.listTokenIds())
                assertEquals("T2", Gson().fromJson(storage.readTokenJson("T2"), StorageToken::class.java).id)
            }
        } finally {
            Security.removeProvider("AndroidKeyStore")
        }
    }
}
