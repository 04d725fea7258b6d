package com.rensatec.glomohybrid.infoscreen.optionlist

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import com.rensatec.glomohybrid.base.activity.BaseActivity
import com.rensatec.glomohybrid.infoscreen.R
import databinding.OptionListBinding
import identity.ScreenInstanceId
import itemanimation.OptionListItemAnimator
import app.navigate.NavigationFlowSource
import optionitems.OptionsData
import optionitems.Selection
import app.credentials.CloseButtonLayoutListener
import app.credentials.InvalidCredentialsComponent
import app.credentials.OptionListEffect
import org.koin.android.ext.android.inject
import app.landing.viewmodel.Router
import services.ServiceRegistry

abstract class OptionListActivity : BaseActivity() {

    /**
     * No lock is taken; the binding is only touched on the main thread.
     */
    private val binding: OptionListBinding by lazy(LazyThreadSafetyMode.NONE) {
        OptionListBinding.inflate(layoutInflater)
    }

    protected val viewModel: InvalidCredentialsComponent by lazy {
        InvalidCredentialsComponent(ScreenInstanceId(hashCode()))
    }
    protected val router: Router by lazy { ServiceRegistry.get("router") as Router }

    protected abstract fun setupViews()
    protected abstract fun setupObservers()

    private val serviceLocator: NavigationFlowSource by inject()

    protected val optionsData: OptionsData by lazy { OptionsData() }
    protected val selection: Selection by lazy { Selection(0) }

    /**
     * Finishing always plays the slide-down exit animation; being final, subclasses cannot drop
     * it.
     */
    final override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.none, R.anim.slide_down_out)
    }

    /**
     * Back does not finish directly; it posts a Finish effect so the collected events decide how
     * to close.
     */
    final override fun onBackPressed() {
        viewModel.stateFlow.value = OptionListEffect.Finish
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Configure the action bar backed by the toolbar
        supportActionBar?.run {
            o()
            p()
            n()
            m(false)
        }
        // The close button takes the same route as back, so both end through the Finish effect.
        binding.closeMenuButton.setOnClickListener { onBackPressed() }

        // Both coroutines are tied to the lifecycle scope and stop when the activity is destroyed.
        lifecycleScope.b { populateIntents(this@OptionListActivity) }
        lifecycleScope.b { collectEvents(this@OptionListActivity) }

        binding.layout.viewTreeObserver.addOnGlobalLayoutListener(
            CloseButtonLayoutListener(this)
        )

        // Initialize Adapter
        val adapter = ConcatAdapter(optionsData, selection)
        with(binding.optionsListRecycler) {
            this.adapter = adapter
            itemAnimator = OptionListItemAnimator()
        }

        // Subclass hooks run last, after the binding, adapters and collectors exist, so they can
        // use all of them.
        setupViews()
        setupObservers()
    }
}
