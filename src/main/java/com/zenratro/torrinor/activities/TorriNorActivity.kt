/*
 * Hosts the main TorriNor flow screen: it registers an XpressIDContextListener at construction and
 * holds scanner and binding handles, a step counter starting at 1, and a result map built from
 * DEFAULT_RESULT when the object is created.
 */
package com.zenratro.torrinor.activities

import com.talbetro.vdxpressid.BaseActivity
import com.talbetro.vdxpressid.MutableIntState
import torrinor.flow.DocumentScanner
import torrinor.flow.ScanViewBinding
import flow.XpressIDContextListener
import torrinor.flow.FlowConfigHelper
import java.util.HashMap

/**
 * The Activity where the flow of the VDTorriNor library takes place.
 */
class TorriNorActivity : BaseActivity() {

    companion object {
        const val DEFAULT_RESULT = 0
    }

    /**
     * Both handles are lateinit, so reading either before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callbackHandler: ScanViewBinding
    lateinit var flowHandler: DocumentScanner
    val INITIAL_STEP = 1
    var currentStep = INITIAL_STEP
    val resultMap: HashMap<String, String> = FlowConfigHelper.buildInputMap(DEFAULT_RESULT)

    init {
        addOnContextAvailableListener(XpressIDContextListener(this))
    }

    val viewController = MutableIntState(this)
}
