package app.login.handlers

import android.view.WindowManager
import extensions.visible
import loader.LoaderState
import com.rensatec.glomohybrid.login.R
import com.rensatec.glomohybrid.login.presentation.view.LoginActivity

class BiometryStateHandler(
    private val activity: LoginActivity
) : (Any?) -> Unit {
    
    override fun invoke(state: Any?) {
        // The cast throws if state is not a LoaderState or null; null and unknown events do
        // nothing.
        when (state as LoaderState?) {
            LoaderState.SHOW -> {
                activity.loaderView.show()
                // Content stays hidden while the loader covers the screen and is shown again on
                // HIDE.
                activity.loginView.visible(false)

                activity.window.apply {
                    // This flag is required for statusBarColor to take effect.
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    statusBarColor = activity.getColor(R.color.surface_base)
                }
            }
            LoaderState.NEXT -> {
                activity.loaderView.nextStep()
            }
            LoaderState.HIDE -> {
                activity.loaderView.hide()
                activity.loginView.visible(true)
            }
            else -> {}
        }
    }
}
