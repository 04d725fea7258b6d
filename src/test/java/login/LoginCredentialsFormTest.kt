package login

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.forminput.TextInputView
import app.settings.BackgroundColor
import app.settings.Label
import com.rensatec.component.ui.login.credentials.LoginCredentialsView
import com.rensatec.component.ui.login.R
import kotlinx.coroutines.launch
import login.model.Button
import login.model.ButtonLink
import login.model.InputFieldConfig
import login.model.InputFieldIdentifier
import login.model.InputFormResult
import login.model.LoginCredentialsState
import login.model.LoginResult
import login.model.ResourceType
import login.model.Validations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.login.LoginEvent

@RunWith(RobolectricTestRunner::class)
class LoginCredentialsFormTest {

    private fun field(id: InputFieldIdentifier, regex: String) = InputFieldConfig(
        id, ResourceType("text", id.name), false, if (id == InputFieldIdentifier.PASSWORD) "password" else "number", 8,
        listOf(Validations(regex, true, ResourceType("text", "Check the value")))
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theFormBuiltFromItsStateLogsInWithWhatIsTypedOnceEveryFieldIsValid() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = LoginCredentialsView(activity)
        activity.setContentView(view)
        val events = mutableListOf<Any>()
        view.launch { view.viewModel.loginEvent.collect { events.add(it) } }

        view.viewModel.updateModel(
            LoginCredentialsState(
                loginButton = Button(Label(text = BackgroundColor("Log in"))),
                rememberPassword = ButtonLink(BackgroundColor("Forgot your password?"), visibility = true),
                inputs = listOf(field(InputFieldIdentifier.DOCUMENT, "\\d{8}"), field(InputFieldIdentifier.PASSWORD, "\\d{4}"))
            )
        )
        idle()

        val fields = view.findViewById<View>(R.id.form_container).let { it as android.view.ViewGroup }
        assertEquals(2, fields.childCount)
        val login = view.findViewById<android.widget.TextView>(R.id.primary_button)!!
        assertEquals("Log in", login.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.remember_password)!!.visibility)
        assertFalse(login.isEnabled)

        fun type(index: Int, text: String) {
            (fields.getChildAt(index) as TextInputView).editText.findViewById<EditText>(com.rensatec.cellswidgets.R.id.editText)!!.setText(text)
            idle()
        }
        // The password box shows the error drawable while the value breaks its rule, the plain one once corrected.
        fun background(index: Int) = (fields.getChildAt(index) as TextInputView).editText.findViewById<View>(com.rensatec.cellswidgets.R.id.constraintLayout)!!.background?.constantState
        type(0, "12345678")
        type(1, "12a4")
        assertFalse(login.isEnabled)
        assertEquals(activity.getDrawable(R.drawable.component_ui_login_bg_edittext_error)!!.constantState, background(1))
        type(1, "1234")
        assertTrue(login.isEnabled)
        assertEquals(activity.getDrawable(R.drawable.component_ui_login_bg_edittext)!!.constantState, background(1))

        login.performClick()
        idle()
        assertTrue(events.contains(LoginEvent.OnLoginFieldsFilled))
        assertEquals(
            LoginEvent.OnLoginButtonTaped(
                LoginResult(listOf(
                    InputFormResult(InputFieldIdentifier.DOCUMENT, "12345678"),
                    InputFormResult(InputFieldIdentifier.PASSWORD, "1234")
                ))
            ),
            events.last()
        )
    }
}
