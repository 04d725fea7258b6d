package app.loader.binding

import android.view.View
import android.widget.TextView

/**
 * The loader's views that its message animations move (app.animation2): the label a new message
 * slides in on, the label that holds the shown message, and the progress indicator.
 * databinding.LoaderBinding, the loader view's whole binding, is one.
 */
open class LoaderBinding(
    val root: View,
    val messageLabel: TextView,
    val secondaryLabel: TextView,
    val indicator: View,
)
