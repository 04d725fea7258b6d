/*
 * Collects screen size and density from the activity held in ActivityCache and is switched on by
 * the display feature config key. runCollection reads the display metrics from that activity's
 * resources. If the cached activity is null, the placeholder model is returned instead, so a
 * DisplayModel is always produced.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware

import app.collector.CollectorId
import app.collector.ConfigKey
import app.collector2.ModelCollector
import com.meltatec.client.android.sdk.core.ActivityCache

class DisplayCollector(
        private val activityCache: ActivityCache
) : ModelCollector<DisplayModel>() {
    override fun getCollectorID(): CollectorId = CollectorId.Display
    override fun getConfigKey(): ConfigKey = ConfigKey.enableDisplayFeature
    override fun getFriendlyName(): String = "display"
    override fun runCollection(): DisplayModel {
        // Falls back to a placeholder when no activity or display metrics are available
        val display = activityCache.get()
                ?.resources
                ?.displayMetrics
                ?.let {
                    // The first argument is fixed at -1. Pixel width and height come next, then
                    // the x and y dpi taken from the same metrics.
                    DisplayModel(-1, it.widthPixels, it.heightPixels, it.xdpi, it.ydpi)
                }
                ?: getNoDisplayPlaceholderModel()

        return display
    }
}
