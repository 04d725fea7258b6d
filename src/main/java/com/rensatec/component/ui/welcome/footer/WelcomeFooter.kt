package com.rensatec.component.ui.welcome.footer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cells.CellsViewModelProviders
import com.rensatec.component.ui.welcome.R
import styling.StyleApplier
import app.cells2.ThemeWrapper
import welcomebinding.ComponentWelcomeFooterBinding
import app.welcome.WelcomeFooterBinder
import app.welcome.WelcomeFooterConfig
import welcomefooter.WelcomeFooterMode
import app.welcome.WelcomeFooterViewModel

/**
 * Vertical welcome footer with top, terms and bottom buttons whose visibility, style and click
 * event each come from a config map.
 */
class WelcomeFooter : LinearLayout {

    val binding: ComponentWelcomeFooterBinding
    val viewModel: WelcomeFooterViewModel

    /**
     * The context is wrapped with the WelcomeFooter style before super, so inflation and
     * this.context use that theme.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(
        ThemeWrapper.wrap(R.style.WelcomeFooter, context), attrs
    ) {
        binding = ComponentWelcomeFooterBinding.inflate(LayoutInflater.from(this.context), this)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // The view model is looked up by the view id, so footers with the same id in one context
        // may end up sharing it.
        viewModel = CellsViewModelProviders.of(this.context, WelcomeFooterViewModel::class.java, id)
        WelcomeFooterBinder.bind(this, viewModel)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        ThemeWrapper.wrap(R.style.WelcomeFooter, context), attrs, defStyleAttr
    ) {
        // Both constructors repeat the same setup; a change to one must be made in the other.
        binding = ComponentWelcomeFooterBinding.inflate(LayoutInflater.from(this.context), this)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        viewModel = CellsViewModelProviders.of(this.context, WelcomeFooterViewModel::class.java, id)
        WelcomeFooterBinder.bind(this, viewModel)
    }

    /**
     * Each setter builds a new config and replaces the earlier click listener, so the last call
     * wins.
     */
    fun setTopButtonConfig(config: Map<String, Map<String, String>>) {
        binding.welcomeFooterTopButton.run {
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
        binding.welcomeFooterTerms.run {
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
        binding.welcomeFooterBottomButton.run {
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
            // Hidden keeps the button's space in the layout; None also removes that space.
            button.visibility = when (mode) {
                WelcomeFooterMode.Visible -> View.VISIBLE
                WelcomeFooterMode.Hidden -> View.INVISIBLE
                WelcomeFooterMode.None -> View.GONE
            }
            // The style from the config is applied to the button each time a setter is called.
            StyleApplier.apply(button.context,
                button,
                style)
        }
    }
}
