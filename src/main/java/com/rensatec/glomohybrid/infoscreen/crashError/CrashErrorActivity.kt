/*
 * Shows a crash error screen whose texts and icon come from string and drawable resources, and
 * whose positive button restarts the app. Each lazy property resolves its resource once, on first
 * read, and the overridden getters hand these values to the base screen. The positive action
 * fetches this package's own launch intent, starts it in a fresh task and then finishes this
 * screen. Close only finishes, and negative does nothing.
 */
package com.rensatec.glomohybrid.infoscreen.crashError

import android.content.Intent
import android.content.pm.PackageManager
import com.rensatec.glomohybrid.infoscreen.InfoScreenEvent
import com.rensatec.glomohybrid.infoscreen.InfoScreenNoCellsActivity
import com.rensatec.glomohybrid.infoscreen.R

class CrashErrorActivity : InfoScreenNoCellsActivity() {

    private val toolbarTitle by lazy { getString(R.string.error_crash_screen_toolbar_title) }
    private val title by lazy { getString(R.string.error_crash_screen_title) }
    private val description by lazy { getText(R.string.error_crash_screen_description) }
    private val positiveButtonText by lazy { getString(R.string.error_crash_screen_positive_button) }

    /**
     * Left empty: this screen adds no actions of its own.
     */
    override fun configureActions() {}

    override val message: CharSequence get() = description

    override val iconRes: Int get() = R.drawable.ic_warning_80

    override val actionText: String get() = positiveButtonText

    override val headerText: String get() = title

    override val subtitle: String get() = toolbarTitle

    override fun handleEvent(event: InfoScreenEvent) {
        when (event) {
            InfoScreenEvent.PositiveButtonClick -> {
                val packageManager: PackageManager = baseContext.packageManager
                val intent: Intent? = packageManager.getLaunchIntentForPackage(baseContext.packageName)
                // getLaunchIntentForPackage returns null when the package has no launcher
                // activity; in that case nothing is started, but finish() below still closes the
                // screen.
                intent?.let {
                    // NEW_TASK together with CLEAR_TASK clears the existing task before the launch
                    // activity starts, so the app restarts from its entry screen. NEW_TASK is also
                    // required when starting from the application context.
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    application.startActivity(it)
                }

                finish()
            }

            InfoScreenEvent.NegativeButtonClick -> {
            }

            InfoScreenEvent.CloseButtonClick -> {
                finish()
            }
        }
    }

}
