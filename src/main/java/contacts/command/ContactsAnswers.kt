package contacts.command

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.plugin.ResultSender
import errors.ErrorCode2
import web.handler.BaseWebHandler

/** Answers the page with what [read] finds in the contacts, once the user has let the app read them; nothing found is not available. */
internal inline fun BaseWebHandler<*>.answerContacts(user: ResultSender, read: () -> Any?) {
    if (ContextCompat.checkSelfPermission(mApplication, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
        user.error(ErrorCode2.ErrorPermissionDenied)
        return
    }
    read()?.let { user.sendResult(0, it) } ?: user.error(ErrorCode2.ErrorNotAvailable)
}
