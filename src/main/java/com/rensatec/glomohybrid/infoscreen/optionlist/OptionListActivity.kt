/*
 * Base screen for an option list, where subclasses supply only setupViews and setupObservers
 * because finish, onBackPressed and onCreate are final. onCreate inflates the binding and hides
 * every toolbar action-bar element. It sends close clicks to onBackPressed, starts two jobs in
 * lifecycleScope and adds a layout listener. It then attaches a ConcatAdapter of optionsData and
 * selection before calling both hooks. Back presses send OptionListEffect.Finish through
 * viewModel.mutableEffect instead of closing directly, and finish adds a slide-down exit
 * animation.
 */
package com.rensatec.glomohybrid.infoscreen.optionlist

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import com.rensatec.glomohybrid.base.activity.BaseActivity
import com.rensatec.glomohybrid.infoscreen.R
import app.action2.KoinServiceHolder
import app.animation3.ResetAlphaItemAnimator
import app.cells.host.CacheRegistry
import databinding.OptionListBinding
import app.navigate.NavigationFlowSource
import optionitems.OptionsData
import optionitems.Selection
import app.credentials.CloseButtonLayoutListener
import app.credentials.CollectEventsJob
import app.credentials.InvalidCredentialsComponent
import app.credentials.OptionListEffect
import app.credentials.PopulateIntentsJob
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.landing.viewmodel.Router

abstract class OptionListActivity : BaseActivity() {

    /**
     * Created without locking on first access, which onCreate makes through setContentView.
     */
    internal val binding: OptionListBinding by lazy(LazyThreadSafetyMode.NONE) {
        OptionListBinding.inflate(layoutInflater)
    }

    internal val viewModel: InvalidCredentialsComponent by lazy {
        // Each activity instance builds its own component and passes its hashCode to
        // KoinServiceHolder.
        InvalidCredentialsComponent(KoinServiceHolder(hashCode()))
    }
    /**
     * The cast throws if the registry value under "router" is not a Router.
     */
    internal val router: Router by lazy { CacheRegistry.get<Any>("router") as Router }

    protected abstract fun setupViews()
    protected abstract fun setupObservers()

    internal val navigationFlowSource: NavigationFlowSource by inject()

    /**
     * Kept as Lazy objects that subclasses can reach; onCreate forces both through value.
     */
    protected val optionsData: Lazy<OptionsData> = lazy { OptionsData() }
    internal val selection: Lazy<Selection> = lazy { Selection(0) }

    final override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.none, R.anim.slide_down_out)
    }

    final override fun onBackPressed() {
        // Does not call super, so closing goes through the effect channel; the close button reuses
        // this path.
        viewModel.mutableEffect.trySend(OptionListEffect.Finish)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Configure the action bar backed by the toolbar
        supportActionBar?.run {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(false)
            setHomeButtonEnabled(false)
            setDisplayShowHomeEnabled(false)
        }
        binding.closeMenuButton.setOnClickListener { onBackPressed() }

        lifecycleScope.launch { PopulateIntentsJob(this@OptionListActivity).invoke() }
        lifecycleScope.launch { CollectEventsJob(this@OptionListActivity).invoke() }

        binding.layout.viewTreeObserver.addOnGlobalLayoutListener(
            CloseButtonLayoutListener(this)
        )

        // Initialize Adapter
        val adapter = ConcatAdapter(optionsData.value, selection.value)
        with(binding.optionsListRecycler) {
            this.adapter = adapter
            itemAnimator = ResetAlphaItemAnimator()
        }

        setupViews()
        setupObservers()
    }
}
