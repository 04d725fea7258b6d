/*
 * Builds a vertical, centred footer with a top button, a terms text and a bottom button, each
 * configured from a nested string map. Both constructors wrap the context in the WelcomeFooter
 * style and inflate the binding into this layout. They then get the view model keyed by context
 * and id, and pass this view and the model to WelcomeFooterBinder. Each setter turns its map into
 * a WelcomeFooterConfig and applies its visibility mode and style to the matching view. It then
 * installs a listener that fires the matching view-model event with that same config.
 */
package com.rensatec.component.ui.welcome.footer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import providers.CellsViewModelProviders
import com.rensatec.component.ui.welcome.R
import app.ui.binding2.StyleApplier
import app.cells2.ThemeWrapper
import app.welcome.binding.WelcomeFooterBinding
import app.welcome.WelcomeFooterBinder
import app.welcome.WelcomeFooterConfig
import welcomefooter.WelcomeFooterMode
import app.welcome.WelcomeFooterViewModel

class WelcomeFooter : LinearLayout {

    val binding: WelcomeFooterBinding
    val viewModel: WelcomeFooterViewModel

    constructor(context: Context, attrs: AttributeSet?) : super(
        ThemeWrapper.wrap(R.style.WelcomeFooter, context), attrs
    ) {
        // this.context is the themed wrapper, not the raw context parameter, so inflation and the
        // view model both use the WelcomeFooter style. Both constructors repeat these steps, so a
        // change to one must be copied to the other.
        binding = WelcomeFooterBinding.inflate(LayoutInflater.from(this.context), this)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        viewModel = CellsViewModelProviders.of(this.context, WelcomeFooterViewModel::class.java, id)
        // Binding runs last, after binding and viewModel are both assigned.
        WelcomeFooterBinder.bind(this, viewModel)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        ThemeWrapper.wrap(R.style.WelcomeFooter, context), attrs, defStyleAttr
    ) {
        binding = WelcomeFooterBinding.inflate(LayoutInflater.from(this.context), this)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        viewModel = CellsViewModelProviders.of(this.context, WelcomeFooterViewModel::class.java, id)
        WelcomeFooterBinder.bind(this, viewModel)
    }

    fun setTopButtonConfig(config: Map<String, Map<String, String>>) {
        binding.topButton.run {
            // Each call builds a new config and replaces the previous listener, so clicks report
            // the config from the latest call.
            WelcomeFooterConfig(config).let { buttonConfig ->
                setupButton(this, buttonConfig)
                setOnClickListener(
                    TopButtonClickListener(
                        buttonConfig,
                        footer = this@WelcomeFooter
                    )
                )
            }
        }
    }

    fun setTermsAndConditions(config: Map<String, Map<String, String>>) {
        binding.termsText.run {
            WelcomeFooterConfig(config).let { buttonConfig ->
                setupButton(this, buttonConfig)
                setOnClickListener(
                    TermsClickListener(
                        buttonConfig,
                        footer = this@WelcomeFooter
                    )
                )
            }
        }
    }

    fun setBottomButtonConfig(config: Map<String, Map<String, String>>) {
        binding.bottomButton.run {
            WelcomeFooterConfig(config).let { buttonConfig ->
                setupButton(this, buttonConfig)
                setOnClickListener(
                    BottomButtonClickListener(
                        buttonConfig,
                        footer = this@WelcomeFooter
                    )
                )
            }
        }
    }

    companion object {
        private fun WelcomeFooter.setupButton(
            button: TextView,
            buttonConfig: WelcomeFooterConfig
        ) = buttonConfig.run {
            // Hidden keeps the view's space in the layout (INVISIBLE), while None removes it
            // (GONE).
            button.visibility = when (mode) {
                WelcomeFooterMode.Visible -> View.VISIBLE
                WelcomeFooterMode.Hidden -> View.INVISIBLE
                WelcomeFooterMode.None -> View.GONE
            }
            StyleApplier.applyProperties(button.context,
                button,
                style)
        }
    }
}
