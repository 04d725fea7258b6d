package localstorage

import android.content.Context
import android.content.SharedPreferences

/** The web screen's local storage: the app's own preferences file for the web content's values. */
class LocalStorage(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("local_storage", Context.MODE_PRIVATE)
}
