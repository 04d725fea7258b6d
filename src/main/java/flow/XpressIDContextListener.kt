package flow

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.zenratro.torrinor.activities.TorriNorActivity
import torrinor.flow.TorriNorSetup

/**
 * The TorriNor flow screen's start (held nowhere; written from its caller, TorriNorActivity, which
 * registers it before its context is there): once the context is available the screen gets the
 * flow's lifecycle steps (TorriNorSetup: the loading layout, then the stages built and the first
 * one started).
 */
class XpressIDContextListener(private val activity: TorriNorActivity) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        activity.addObserver(TorriNorSetup(activity))
    }
}
