package snackbar

import android.content.Context
import android.view.View
import app.message.info.Duration
import app.message.info.InfoSnackBar

/** Fills a snack bar from a spec whose message is a string resource, read with [context]. */
class PrimaryButton(private val context: Context, private val spec: SnackbarSpec.Button) : (InfoSnackBar) -> Unit {
    override fun invoke(snackBar: InfoSnackBar) =
        snackBar.fill(context.getString(spec.labelResId), spec)
}

/** Fills a snack bar from a spec whose message is ready text. */
class ComposeRenderer(private val spec: SnackbarSpec.Compose) : (InfoSnackBar) -> Unit {
    override fun invoke(snackBar: InfoSnackBar) = snackBar.fill(spec.message, spec)
}

private fun InfoSnackBar.fill(text: String, spec: SnackbarSpec) {
    // The shown snack bar's view takes this id.
    id = View.generateViewId()
    message = text
    type = spec.messageType
    duration = Duration.Custom(spec.duration)
}
