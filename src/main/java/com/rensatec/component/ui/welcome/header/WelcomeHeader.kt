package com.rensatec.component.ui.welcome.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.rensatec.component.ui.welcome.R
import app.welcome.binding.WelcomeHeaderBinding
import app.ui.binding2.StyleApplier
import app.cells2.ThemeWrapper
import providers.CellsViewModelProviders
import viewmodel.ViewModelBinder
import viewmodel.WelcomeHeaderViewModel

/**
 * [WelcomeHeader] is used to provide a welcome header to a pager.
 */
@Suppress("JoinDeclarationAndAssignment")
public class WelcomeHeader : LinearLayout {
    /**
     * The binding is inflated during property initialisation, before the init block runs, so the
     * init block and setters can rely on the child views already existing.
     */
    internal val binding = WelcomeHeaderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * An incoming context without a theme of its own is wrapped with the WelcomePager style before
     * reaching the superclass, so inflated children resolve attributes from a theme.
     */
    public constructor(context: Context, attributes: AttributeSet?) : super(
        ThemeWrapper.wrap(
            R.style.WelcomePager,
            context
        ), attributes
    )

    public constructor(context: Context, attributes: AttributeSet?, defaultStyle: Int)
            : super(ThemeWrapper.wrap(
                R.style.WelcomePager,
                context
    ), attributes, defaultStyle)

    init {
        setOrientation(LinearLayout.VERTICAL)
        // this layout view has now been inflated !
        val screenTracker = CellsViewModelProviders.of(
            context,
            WelcomeHeaderViewModel::class.java,
            (id)
        )
        ViewModelBinder.bind(this, screenTracker)
    }

    /**
     * Each setter forwards a nested style map to one child view; nothing is stored on the header
     * itself.
     */
    public fun setWelcomeHeaderUsername(value: Map<String, Map<String, String>>) {
        StyleApplier.applyProperties(context, binding.userName, value)
    }

    public fun setWelcomeHeaderTitle(value: Map<String, Map<String, String>>) {
        StyleApplier.applyProperties(context, binding.title, value)
    }

    public fun setWelcomeHeaderDescription(value: Map<String, Map<String, String>>) {
        StyleApplier.applyProperties(context, binding.description, value)
    }
}
