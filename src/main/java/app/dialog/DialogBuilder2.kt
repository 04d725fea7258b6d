/*
 * Assembles either an AlertDialog or a ProgressDialog from values gathered through chained
 * setters, then passes the built dialog to the tracker before returning it. Before build(), a
 * caller must choose the type and set a context, a message and a theme other than "undefined";
 * alert dialogs also need a title. Both branches call resolveStyleRes to turn the theme and style
 * fields into a style resource id, where 0 selects the constructor without a style.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import java.util.Locale
import logging.Logger2
import text.StringResolver

/**
 * Each setter changes this instance and returns it for chaining, so one builder carries one
 * configuration, and alert() can only be called once.
 */
class DialogBuilder2(val tracker: TrackerDefinition) {
    /**
     * Picks the branch in build(); while it is null, build() throws IllegalArgumentException.
     */
    private var dialogType: AnalyticsDefinition? = null
    private val styleName = "undefined"
    private val styleRes = 0
    private var defaultStyleRes = 0
    private var context: Context? = null
    private var message: String? = null
    private var positiveText: String? = null
    private var positiveListener: DialogInterface.OnClickListener? = null
    private val negativeText: String? = null
    private val negativeListener: DialogInterface.OnClickListener? = null

    /**
     * The "undefined" sentinel makes build() fail until setTheme is called; "white" skips the
     * default style and the show listener.
     */
    private var theme = "undefined"
    private val themeName = "undefined"

    // Attributes that apply both to alert and progress dialogs
    private var cancelable: Boolean? = null
    private var title: String? = null

    // Attributes for progress dialogs
    private val indeterminate: Boolean? = null
    private val indeterminateDrawableName: String? = null

    /**
     * Each requireNotNull and require here throws IllegalArgumentException, so a half-configured
     * builder fails at build time instead of producing a partial dialog, and nothing is tracked on
     * failure.
     */
    fun build(): Dialog {
        val dialog = when (dialogType) {
            AnalyticsDefinition.ALERT -> {
                val builder = requireNotNull(context).let {
                    val resources = it.resources
                    require(theme != "undefined")
                    val resStyle = resolveStyleRes(it, resources, theme)
                    // A result of 0 from resolveStyleRes means no style, so the one-argument
                    // constructor is used.
                    if (resStyle == 0) {
                        AlertDialog.Builder(it)
                    } else {
                        AlertDialog.Builder(it, resStyle)
                    }
                }

                // Message and title are both mandatory here and pass through StringResolver before
                // display.
                builder.setMessage(StringResolver.resolve(requireNotNull(message)))
                    .setTitle(StringResolver.resolve(requireNotNull(title)))
                cancelable?.let { builder.setCancelable(it) }

                // Either the text or the listener alone enables the button, and then both must be
                // set or requireNotNull throws.
                if (negativeText != null || negativeListener != null) {
                    builder.setNegativeButton(requireNotNull(negativeText), requireNotNull(negativeListener))
                }
                if (positiveText != null || positiveListener != null) {
                    builder.setPositiveButton(requireNotNull(positiveText), requireNotNull(positiveListener))
                }
                builder.create().also {
                    // This is an exact, case-sensitive match: a theme of "White" still gets the
                    // listener, although resolveStyleRes lowercases it, treats it as white and
                    // returns 0.
                    if (theme != "white") {
                        it.setOnShowListener(DialogShowListener())
                    }
                }
            }
            // Uses the same context, theme and message rules as the alert branch, but the title is
            // optional here.
            AnalyticsDefinition.PROGRESS -> {
                val progressContext = requireNotNull(context)
                val resources = progressContext.resources
                require(theme != "undefined")
                val styleIdentifier = resolveStyleRes(progressContext, resources, theme)
                val progress = if (styleIdentifier == 0) {
                    ProgressDialog(progressContext)
                } else {
                    ProgressDialog(progressContext, styleIdentifier)
                }
                progress.setMessage(StringResolver.resolve(requireNotNull(message)))
                title?.let { progress.setTitle(StringResolver.resolve(it)) }
                cancelable?.let { progress.setCancelable(it) }
                // The drawable name is only consulted when indeterminate has been set.
                indeterminate?.let { value ->
                    progress.isIndeterminate = value
                    indeterminateDrawableName?.let { indeterminateDrawableName ->
                        val idx = resources.getIdentifier(
                            indeterminateDrawableName,
                            "drawable",
                            progressContext.packageName
                        )
                        // getIdentifier returns 0 for an unknown drawable name, which skips the
                        // assignment without an error.
                        if (0 != idx) {
                            @Suppress("DEPRECATION")
                            try {
                                // A lookup failure is logged, and the dialog is still returned
                                // without the custom drawable.
                                progress.indeterminateDrawable =
                                    resources.getDrawable(idx)
                            } catch (notFoundEx: Resources.NotFoundException) {
                                Logger2.error(DialogBuilder2::class.java.simpleName, "Resource not found: $idx", notFoundEx)
                            }
                        }
                    }
                }
                // Buttons follow the same rule as in the alert branch: either value enables the
                // button, and then both are required.
                if (negativeText != null || negativeListener != null) {
                    progress.setButton(
                        DialogInterface.BUTTON_NEGATIVE,
                        requireNotNull(negativeText),
                        requireNotNull(negativeListener)
                    )
                }
                if (positiveText != null || positiveListener != null) {
                    progress.setButton(
                        DialogInterface.BUTTON_POSITIVE,
                        requireNotNull(positiveText),
                        requireNotNull(positiveListener)
                    )
                }
                if (theme != "white") {
                    progress.setOnShowListener(DialogShowListener())
                }
                progress
            }
            else -> throw IllegalArgumentException("A dialog type must be selected.")
        }
        tracker.track(dialog)
        return dialog
    }

    fun setContext(context: FragmentActivity): DialogBuilder2 {
        this.context = context
        return this
    }

    /**
     * Throws IllegalArgumentException if a type was already chosen, so a second alert() call
     * fails.
     */
    fun alert(): DialogBuilder2 {
        require(dialogType == null)
        dialogType = AnalyticsDefinition.ALERT
        return this
    }

    fun setMessage(message: String): DialogBuilder2 {
        this.message = message
        return this
    }

    fun setPositiveText(positiveText: String): DialogBuilder2 {
        this.positiveText = positiveText
        return this
    }

    fun setPositiveListener(positiveListener: DialogInterface.OnClickListener): DialogBuilder2 {
        this.positiveListener = positiveListener
        return this
    }

    fun setTheme(theme: String): DialogBuilder2 {
        this.theme = theme
        return this
    }

    // An explicit theme name wins; otherwise non-white themes use the default or named style.
    @Suppress("SameParameterValue", "InternalLinter")
    @SuppressLint("DiscouragedApi")
    fun resolveStyleRes(ctx: Context, resources: Resources, theme: String): Int =
        when {
            // Lowercasing makes "UNDEFINED" count as unset; getIdentifier returns 0 when the named
            // style does not exist.
            themeName.lowercase(Locale.ROOT) != "undefined" -> {
                resources.getIdentifier(
                    themeName,
                    "style",
                    ctx.packageName
                )
            }
            // A fixed style id is used directly when the theme name is unset.
            styleRes != 0 -> styleRes
            // Example: theme "dark" with styleName "undefined" returns defaultStyleRes, which
            // stays 0 unless set, so build() uses the unstyled constructor.
            theme.lowercase(Locale.ROOT) != "white" -> {
                val resIdentifier = defaultStyleRes
                if (styleName.lowercase(Locale.ROOT) != "undefined") {
                    resources.getIdentifier(
                        styleName,
                        "style",
                        ctx.packageName
                    )
                } else resIdentifier
            }
            else -> 0
        }

    fun setTitle(title: String): DialogBuilder2 {
        this.title = title
        return this
    }
}
