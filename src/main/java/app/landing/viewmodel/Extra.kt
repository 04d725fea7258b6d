package app.landing.viewmodel

import android.os.Bundle
import android.os.Parcelable

/** One extra that a screen opened by [Router] gets, under [key]. */
sealed class Extra(val key: String) {
    abstract fun putInto(bundle: Bundle)

    class Text(key: String, val value: String) : Extra(key) {
        override fun putInto(bundle: Bundle) = bundle.putString(key, value)
    }

    class StringExtra(key: String, val value: String?) : Extra(key) {
        override fun putInto(bundle: Bundle) = bundle.putString(key, value)
    }

    class ParcelableExtra(key: String, val value: Parcelable) : Extra(key) {
        override fun putInto(bundle: Bundle) = bundle.putParcelable(key, value)
    }
}
