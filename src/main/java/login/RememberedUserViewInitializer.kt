package login

import android.content.Context
import com.rensatec.component.ui.login.remembereduser.RememberedUserView

/** Builds the login view's remembered-user form the first time it is shown, in the login view's theme. */
class RememberedUserViewInitializer(
    private val context: Context,
    private val defStyleAttr: Int,
    private val isDarkMode: Boolean
) : () -> RememberedUserView {
    override fun invoke(): RememberedUserView =
        RememberedUserView(context, null, defStyleAttr, isDarkMode)
}
