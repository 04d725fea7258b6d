/*
 * Implements IntentLauncher by building Android intents and starting them from the stored Context.
 * Most operations hand an intent provider to startActivitySafely, which adds
 * FLAG_ACTIVITY_NEW_TASK and turns any thrown error into a false result. Base64 file content for
 * sharing or viewing first goes through createFileUri, which writes it to a temporary file under
 * the configured folder and exposes it as a FileProvider content URI. Store links try the store
 * app first and fall back to a web URL.
 */
package app.launcher2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import app.filesource.FileSource
import app.filesource.writeTo
import com.rensatec.actonlauncher.R
import java.io.File
import app.intents.ContentIntents
import platform.PlatformType

class ActionLauncherImpl(
    val context: Context,
    val actionLauncherConfig: ActionLauncherConfig
) : IntentLauncher {

    /**
     * Uses the package name as the FileProvider authority and the app's private files directory as
     * the temporary folder.
     */
    constructor(context: ContextWrapper) : this(
        context,
        ActionLauncherConfig(context.packageName, context.filesDir.absolutePath)
    )

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     */
    override fun dialPhone(phone: String?): Boolean = startActivitySafely {
        Intent(Intent.ACTION_DIAL).setData(Uri.parse("" + phone))
    }

    override fun openMap(uriString: String): Boolean {
        require(
            uriString.startsWith("") ||
                uriString.startsWith("google.navigation:") ||
                uriString.startsWith("mapapp://navigation")
        )
        // Parsing and level mapping run inside the provider, so a failing toInt is caught and
        // openMap returns false.
        return startActivitySafely {
            var url = uriString
            val levelRegex = "".toRegex()
            val match = levelRegex.find(url)
            // For example, a parsed number of 1500 falls in 1000..1999 and gives "17", while a
            // negative number gives "0".
            if (match != null) {
                // Maps the matched number to a level from 20 down to 1, or 0 outside the ranges
                val level = when (match.value.split("").last().toInt()) {
                    in 0..49 -> "20"
                    in 50..99 -> "19"
                    in 100..999 -> "18"
                    in 1000..1999 -> "17"
                    in 2000..3999 -> "16"
                    in 4000..7999 -> "15"
                    in 8000..14999 -> "14"
                    in 15000..34999 -> "13"
                    in 35000..69999 -> "12"
                    in 70000..149999 -> "11"
                    in 150000..249999 -> "10"
                    in 250000..499999 -> "9"
                    in 500000..999999 -> "8"
                    in 1000000..1999999 -> "7"
                    in 2000000..3999999 -> "6"
                    in 4000000..9999999 -> "5"
                    in 10000000..14999999 -> "4"
                    in 15000000..34999999 -> "3"
                    in 35000000..69999999 -> "2"
                    in 70000000..149999999 -> "1"
                    else -> "0"
                }
                url = levelRegex.replace(url, "" + level)
            }
            Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
        }
    }


    override fun canResolve(uri: ShareTarget): Boolean {
        // A Uri target counts as openable when some activity resolves a VIEW intent for it; an App
        // target counts when the package has a launch intent.
        return when (uri) {
            is ShareTarget.Uri -> Intent(Intent.ACTION_VIEW, Uri.parse(uri.uri))
                .resolveActivity(context.packageManager) != null
            is ShareTarget.App -> {
                val pm = context.packageManager
                val launchIntent = pm.getLaunchIntentForPackage(uri.packageId)

                launchIntent != null
            }
        }
    }

    override fun launchApp(packageName: String): Boolean {
        val pm = context.packageManager
        val launchIntent = pm.getLaunchIntentForPackage(packageName)
        // The return inside also leaves launchApp itself; unlike startActivitySafely, errors from
        // startActivity here are not caught.
        launchIntent?.also {
            context.startActivity(launchIntent)
            return true
        }
        return false
    }

    override fun shareContent(contentValue: ShareContent): Boolean {
        // The intent is built before startActivitySafely runs, so errors while writing a File's
        // temporary copy propagate instead of giving false.
        val intent = when (contentValue) {
            is ShareContent.File -> ContentIntents.createUriIntent(
                ShareContent.Uri(
                    mimetype = contentValue.mimetype,
                    uri = createFileUri(contentValue.base64, contentValue.mimetype)
                )
            )
            is ShareContent.Text -> Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, contentValue.text)
            is ShareContent.Url -> Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, contentValue.url)
            is ShareContent.Email -> {
                Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, contentValue.text)
                    .putExtra(Intent.EXTRA_SUBJECT, contentValue.subject)
                // This branch always fails; the built intent is never used
                throw NullPointerException()
            }
            is ShareContent.Uri -> ContentIntents.createUriIntent(contentValue)
        }

        // Wrapping in a chooser makes the user pick the target app each time.
        return startActivitySafely {
            val title = context.getString(R.string.share_with)
            Intent.createChooser(intent, title)
        }
    }

    override fun openAppSettings(packageName: String): Boolean = startActivitySafely {
        val uri = Uri.fromParts("package", packageName, null)
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        ).setData(uri)
    }

    override fun viewContent(contentValue: ShareMedia): Boolean {
        val intent = when (contentValue) {
            is ShareMedia.File -> ShareMedia.Uri(
                mimetype = contentValue.mimeType,
                uri = createFileUri(contentValue.base64, contentValue.mimeType)
            ).run {
                // Writes the base64 data to a temporary file, then views its content URI using the
                // flags carried by ShareMedia.Uri.
                Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.parse(uri), mimetype)
                    .setFlags(flags)
            }
            is ShareMedia.Url -> Intent(Intent.ACTION_VIEW, Uri.parse(contentValue.url))
            is ShareMedia.Uri -> Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse(contentValue.uri), contentValue.mimetype)
                .setFlags(contentValue.flags)
        }
        // Must come after setFlags, which replaces all flags; it lets the activity start from a
        // non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return startActivitySafely {
            val title = context.getString(R.string.open_with)
            Intent.createChooser(intent, title)
        }
    }

    override fun openStore(packageName: String, platformType: PlatformType): Boolean {
        val urls = when (platformType) {
            PlatformType.GMS -> listOf(
                "market://details?id=" + packageName,
                "https://play.google.com/store/apps/details?id=" + packageName
            )
            PlatformType.HMS -> listOf(
                "appmarket://details?id=" + packageName,
                "https://appgallery.cloud.huawei.com/appDetail?pkgName=" + packageName
            )
        }

        // The first URL opens the store app directly, and the second is a web page that a browser
        // can open.
        val (storeUrl, backupUrl) = urls

        val intent = Intent(Intent.ACTION_VIEW).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Only ActivityNotFoundException falls back to the web URL; other errors from the first
        // attempt propagate.
        return try {
            intent.data = Uri.parse(storeUrl)
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            intent.data = Uri.parse(backupUrl)
            startActivitySafely { intent }
        }
    }


    /**
     * runCatching catches errors from both building and starting the intent, so callers only see
     * true or false.
     */
    fun startActivitySafely(intentProvider: () -> Intent): Boolean = runCatching {
        context.startActivity(intentProvider().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }.isSuccess

    fun createFileUri(base64: String, mimeType: String): String {
        // For example, "image/png" gives "png", so the temporary file ends in ".png".
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        // mkdir creates only the last directory, so if a parent is missing, createTempFile then
        // throws.
        val temporalDir = File(actionLauncherConfig.tempFolderPath).apply { if (!exists()) mkdir() }
        val tmp = createTempFile(suffix = ".$extension", directory = temporalDir)
        writeTo(tmp, FileSource.Base64Source(base64))
        // The authority must match a FileProvider declared in the manifest whose paths include
        // this folder, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(
            context,
            actionLauncherConfig.authorities,
            tmp
        ).toString()
    }
}
