package login

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.login.form.LoginFormFactory
import app.login.form.RememberedUserFormFactory
import app.login3.DefaultLoginFormConfig
import com.rensatec.cellswidgets.CellsCircleInitialsView
import com.rensatec.component.ui.login.LoginView
import com.rensatec.component.ui.login.R
import featureflag.FeatureFlagManager
import kotlinx.coroutines.launch
import login.model.InputFieldIdentifier
import login.model.InputFormResult
import login.model.LoginResult
import login.model.RememberedUserType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.login.LoginEvent
import user.RememberedUser
import java.time.Duration

/** The login view shows a remembered user from the state the login form factories build, and its taps reach the login view's events. */
@RunWith(RobolectricTestRunner::class)
class RememberedUserViewTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val config = DefaultLoginFormConfig(activity, FeatureFlagsUseCase(FeatureFlagManager()))
    private val user = RememberedUser(username = "ANA", document = "12345678", lastName = "RUIZ", customerId = "C-7")
    private val loginView = LoginView(activity).also { activity.setContentView(it) }
    private val events = mutableListOf<Any>().also { list ->
        loginView.viewModel.launch { loginView.viewModel.store.collect { list.add(it) } }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun rememberedUserLogsInWithThePasswordTyped() {
        loginView.updateState(RememberedUserFormFactory(activity, config).buildForm(user, null))
        idle()

        assertEquals("ANA", loginView.findViewById<TextView>(R.id.remembered_user_name)!!.text.toString())
        assertEquals("AR", loginView.findViewById<CellsCircleInitialsView>(R.id.remembered_user_avatar)!!.initials)
        val login = loginView.findViewById<TextView>(R.id.primaryActionButton)!!
        assertEquals(View.VISIBLE, loginView.findViewById<View>(R.id.passwordEditText)!!.visibility)
        assertEquals("Forgot your password?", loginView.findViewById<TextView>(R.id.remember_password)!!.text.toString())

        val password = loginView.findViewById<View>(R.id.passwordEditText)!!
            .findViewById<EditText>(com.rensatec.cellswidgets.R.id.editText)!!
        password.setText("pass")
        idle()
        assertFalse(login.isEnabled)
        password.setText("pass1234")
        idle()
        assertTrue(login.isEnabled)
        login.performClick()
        loginView.findViewById<View>(R.id.remember_password)!!.performClick()
        idle()

        assertEquals(
            listOf(
                LoginEvent.OnLoginButtonTaped(LoginResult(listOf(InputFormResult(InputFieldIdentifier.PASSWORD, "pass1234")))),
                LoginEvent.OnRememberPasswordToggled
            ),
            events
        )
    }

    @Test
    fun userRememberedWithBiometricsGetsTheBiometricAccess() {
        loginView.updateState(LoginFormFactory(activity, config).create(RememberedUserType.RegularRememberedUser, user, null))
        idle()

        val biometrics = loginView.findViewById<TextView>(R.id.primaryActionButton)!!
        assertEquals("Log in with biometrics", biometrics.text.toString())
        assertEquals(View.GONE, loginView.findViewById<View>(R.id.passwordEditText)!!.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Accessing with biometrics…", loginView.findViewById<TextView>(R.id.accessing_biometrics_message)!!.text.toString())
        assertEquals(View.VISIBLE, loginView.findViewById<View>(R.id.accessing_biometrics_include)!!.visibility)

        biometrics.performClick()
        idle()
        assertEquals(listOf<Any>(LoginEvent.OnBackPressed), events)
    }
}
