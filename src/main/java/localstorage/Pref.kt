package localstorage

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.context.GlobalContext
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in the app's default shared preferences under [key]; it reads [default] until a
 * value is stored. The type of [default] (String, Int, Long, Boolean or Float) is the stored type.
 */
fun <T> pref(key: String, default: T): ReadWriteProperty<Any, T> = PrefProperty(key, default)

private class PrefProperty<T>(private val key: String, private val default: T) : ReadWriteProperty<Any, T> {

    private val preferences: SharedPreferences
        get() {
            val context = GlobalContext.get().get<Context>()
            return context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T = with(preferences) {
        when (default) {
            is String -> getString(key, default)
            is Int -> getInt(key, default)
            is Long -> getLong(key, default)
            is Boolean -> getBoolean(key, default)
            is Float -> getFloat(key, default)
            else -> throw IllegalArgumentException("No preference of type ${default?.javaClass}")
        } as T
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        preferences.edit().apply {
            when (value) {
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                else -> throw IllegalArgumentException("No preference of type ${value?.javaClass}")
            }
        }.apply()
    }
}
