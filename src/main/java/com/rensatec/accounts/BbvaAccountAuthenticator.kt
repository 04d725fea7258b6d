/*
 * Implements the Android account authenticator for this app's account type. Only two operations do
 * anything: removal is always refused, and adding an account hands the user off to another
 * installed app instead of collecting credentials here. Every other callback returns null, so
 * token, credential, property and feature requests get no result from this authenticator.
 */
package com.rensatec.accounts

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle

class BbvaAccountAuthenticator(private val context: Context) :
    AbstractAccountAuthenticator(context) {

    override fun getAuthTokenLabel(authTokenType: String?): String? = null

    override fun confirmCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        options: Bundle?
    ): Bundle? = null

    override fun getAuthToken(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle? {
        return null
    }

    override fun updateCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle? = null

    override fun hasFeatures(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        features: Array<String>?
    ): Bundle? = null

    override fun editProperties(
        response: AccountAuthenticatorResponse?,
        accountType: String?
    ): Bundle? = null

    override fun getAccountRemovalAllowed(
        response: AccountAuthenticatorResponse?,
        account: Account?
    ): Bundle {
        return Bundle().apply {
            // A false KEY_BOOLEAN_RESULT tells AccountManager to refuse removing the account.
            putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false)
        }
    }

    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle?
    ): Bundle {
        val packageManager = context.packageManager

        val installedPackages: List<ApplicationInfo> = packageManager.getInstalledApplications(
            PackageManager.GET_META_DATA
        )
        val packageStartWith = context.getString(R.string.bbva_package_name_prefix)

        // Launch intent of the first installed app whose package matches the prefix and whose
        // signing certificate matches this app's
        val intent = installedPackages.firstOrNull {
            // Both tests must pass, so an app with the prefix but a different signing certificate
            // is skipped.
            it.packageName.startsWith(packageStartWith) &&
                packageManager.checkSignatures(context.packageName, it.packageName) ==
                PackageManager.SIGNATURE_MATCH
        }?.let {
            // This can return null when the matched app has no launch entry, which also leads to
            // the error branch.
            packageManager.getLaunchIntentForPackage(it.packageName)
        }

        return Bundle().apply {
            if (intent != null) {
                // Returning KEY_INTENT lets AccountManager start the other app so it handles
                // account creation.
                putParcelable(AccountManager.KEY_INTENT, intent)
            } else {
                // With no usable app, the result carries an error code in place of an intent.
                putInt(AccountManager.KEY_ERROR_CODE, -1)
            }
        }
    }
}
