package app.push

import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * Where the push providers set up their services: the application's context and the name that the
 * Firebase app of the push service is registered under.
 */
object PushEnvironment {
    lateinit var context: Context
    var appName: String = FirebaseApp.DEFAULT_APP_NAME
}
