package com.talbetro.vdxpressid

import com.zenratro.activity.DasActivity
import com.zenratro.torrinor.configuration.TorriNorConfiguration
import com.zenratro.torrinor.model.VDTorriNorViewModel

/**
 * The TorriNor flow's screens' base (TorriNorActivity, SelectDocumentActivity): a DasActivity on
 * the flow's configuration and view model, which it loads from the launch intent in onCreate.
 */
abstract class BaseActivity : DasActivity<TorriNorConfiguration, VDTorriNorViewModel>() {
    override fun getConfigurationClass(): Class<*> = TorriNorConfiguration::class.java

    override fun getViewModelClass(): Class<*> = VDTorriNorViewModel::class.java
}
