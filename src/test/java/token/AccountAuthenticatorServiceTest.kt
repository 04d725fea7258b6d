package token

import android.Manifest
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import com.rensatec.glomohybrid.R
import com.rensatec.glomohybrid.splash.presentation.view.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.xmlpull.v1.XmlPullParser

/** The account authenticator as Android's account manager finds it: through the manifest entry. */
@RunWith(RobolectricTestRunner::class)
class AccountAuthenticatorServiceTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private class Response : IAccountAuthenticatorResponse.Stub() {
        var result: Bundle? = null
        override fun onResult(value: Bundle?) { result = value }
        override fun onRequestContinued() {}
        override fun onError(errorCode: Int, errorMessage: String?) { result = Bundle().apply { putInt(AccountManager.KEY_ERROR_CODE, errorCode) } }
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindAuthenticator(): Pair<IAccountAuthenticator, String> {
        val intent = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.packageName)
        val info = app.packageManager.queryIntentServices(intent, PackageManager.GET_META_DATA).single().serviceInfo
        // The account type comes from the meta-data's authenticator XML, as the account manager reads it.
        val parser = info.loadXmlMetaData(app.packageManager, AccountManager.AUTHENTICATOR_META_DATA_NAME)
        while (parser.next() != XmlPullParser.START_TAG) Unit
        val accountType = app.resources.getString(parser.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "accountType", 0))
        val service = Robolectric.buildService(Class.forName(info.name) as Class<Service>, intent).create().get()
        shadowOf(app).grantPermissions(Manifest.permission.ACCOUNT_MANAGER)
        return IAccountAuthenticator.Stub.asInterface(service.onBind(intent)) to accountType
    }

    @Test
    fun addAccountPointsAtTheInstalledAppOfThePrefixAndRemovalIsRefused() {
        val (authenticator, accountType) = bindAuthenticator()
        assertEquals(app.getString(R.string.bbva_account_type), accountType)

        // The app is of the prefix's package family: adding the account opens its launcher, not that
        // of another app of the family listed before it but signed with another certificate.
        assertTrue(app.packageName.startsWith(app.getString(R.string.bbva_package_name_prefix)))
        val packages = shadowOf(app.packageManager)
        val own = packages.getInternalMutablePackageInfo(app.packageName).apply {
            signatures = arrayOf(Signature("30820122300d06092a864886f70d01010105000382010f00"))
        }
        val other = ComponentName(app.getString(R.string.bbva_package_name_prefix) + ".other", "Main")
        packages.removePackage(app.packageName)
        packages.installPackage(PackageInfo().apply {
            packageName = other.packageName
            applicationInfo = ApplicationInfo().apply { packageName = other.packageName }
            signatures = arrayOf(Signature("3082010a0282010100"))
        })
        packages.addActivityIfNotPresent(other)
        packages.addIntentFilterForActivity(other, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        packages.installPackage(own)
        val found = Response()
        authenticator.addAccount(found, accountType, null, null, Bundle())
        @Suppress("DEPRECATION")
        val launch = found.result!!.getParcelable<Intent>(AccountManager.KEY_INTENT)!!
        assertEquals(ComponentName(app, SplashActivity::class.java), launch.component)

        // No app of the family installed: error code -1 and no intent.
        packages.removePackage(other.packageName)
        packages.removePackage(app.packageName)
        val none = Response()
        authenticator.addAccount(none, accountType, null, null, Bundle())
        assertEquals(-1, none.result!!.getInt(AccountManager.KEY_ERROR_CODE))

        val removal = Response()
        authenticator.getAccountRemovalAllowed(removal, android.accounts.Account("user", accountType))
        assertFalse(removal.result!!.getBoolean(AccountManager.KEY_BOOLEAN_RESULT, true))
    }
}
