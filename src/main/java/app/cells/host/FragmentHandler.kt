package app.cells.host

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.callback.ChannelRegistrar
import app.callback.KeyRegistry
import app.callback.LifecyclePage
import app.callback.ReactionRegistry
import app.channel.ChannelManager
import app.data.ObjectListHolder
import com.rensatec.cellscore.web.data.CellsPage
import featureflag.FeatureFlagManager
import router.MessageRouter
import web.pages.PageRepository

/**
 * The pages of the fragments of one activity (the page [pageTag]): a fragment whose tag names a
 * page reaction, or a page of the app's assets, gets that page while it lives. The page starts
 * with the fragment and, where [setDeactivatePageOnStop] says so, stops with it.
 */
class FragmentHandler(
    private val pageRegistry: ReactionRegistry,
    private val pubSubController: ChannelManager,
    private val pageResolver: PageRepository,
    private val dispatcher: MessageRouter,
    private val eventQueue: ObjectListHolder,
    private val defaultFeatures: FeatureFlagManager,
    private val pageTag: String,
) : FragmentManager.FragmentLifecycleCallbacks() {

    val pages = KeyRegistry<LifecyclePage>()
    private var deactivatePageOnStop = true

    fun setDeactivatePageOnStop(deactivate: Boolean) {
        deactivatePageOnStop = deactivate
    }

    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        val tag = f.tag ?: return
        @Suppress("UNCHECKED_CAST")
        val page = (pageRegistry.reactions[tag] as (() -> LifecyclePage)?)?.invoke()
            ?: pageResolver.getPage(tag).takeIf { it !== CellsPage.EMPTY }?.let { ChannelRegistrar(it, dispatcher) }
            ?: return
        page.apply {
            pubSubBroker = pubSubController
            pageLoader = pageResolver
            featureFlagManager = defaultFeatures
            instanceId = f.hashCode()
            pageId = tag
            activity = f.activity
            lifecycleOwner = f
            create()
        }
        pages[KeyRegistry.buildKey(f, tag)] = page
    }

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        pageOf(f)?.let { if (!it.started) it.onStart() }
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        pageOf(f)?.onResume()
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        pageOf(f)?.onPause()
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        if (deactivatePageOnStop) pageOf(f)?.onStop()
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        val tag = f.tag ?: return
        pages.remove(KeyRegistry.buildKey(f, tag))?.let {
            it.onStop()
            it.onDestroy()
        }
    }

    /** The activity goes: its fragments' pages stop and are dropped. */
    fun onUnregister() {
        pages.values.forEach { it.onStop() }
        pages.clear()
    }

    private fun pageOf(f: Fragment): LifecyclePage? = f.tag?.let { pages[KeyRegistry.buildKey(f, it)] }
}
