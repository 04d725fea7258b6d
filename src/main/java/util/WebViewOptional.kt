package util

import app.provider.Provider

/**
 * A [Provider] over a value that is fixed when it is made; [empty] holds none.
 */
class WebViewOptional<T>(private val value: T?) : Provider<T> {
    override fun isPresent(): Boolean = value != null

    override fun get(): T = value ?: throw NoSuchElementException("No value present")

    companion object {
        @JvmStatic
        val empty: WebViewOptional<Any> = WebViewOptional(null)
    }
}
