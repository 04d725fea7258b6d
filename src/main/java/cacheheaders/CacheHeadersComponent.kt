package cacheheaders

import app.storage2.StorageRouter
import component.BaseComponent
import network2.NetworkClient

/**
 * I am a component to provide cache headers to network requests.
 * I have a simple whitelist to enable the use of this policy.
 */
class CacheHeadersComponent(
    private val networkWorker: NetworkClient,
    private val store: StorageRouter,
) : BaseComponent() {

    /**
     * Registers a callback that fills the whitelist from the "whitelist" entry, so it must run
     * before applyWhitelist.
     */
    init {
        inject<Map<String, String>>({ whiteList = it }, "whitelist")
    }

    private lateinit var whiteList: Map<String, String>

    /**
     * Replaces any earlier network policy; every whitelist value is compiled as a regex, and a
     * malformed pattern throws here.
     */
    override fun onConfigured() {
        networkWorker.addInterceptor(CacheHeadersInterceptor(
            storage = store,
            whiteList.map { WhitelistedUrl(it.key, Regex(it.value)) }
        ))
    }

    override val id: String
        get() = ID

    companion object {
        const val ID = "component-ic-cacheheaders"
    }
}
