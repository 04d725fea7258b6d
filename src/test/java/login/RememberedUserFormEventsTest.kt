package login

import android.os.Looper
import app.config.ui.ValidationRule
import app.login.ui.LoginViewViewModel
import app.login.ui.mergeEvents
import app.ui.handlers.ExtensionStarter
import app.ui.handlers.FormViewModel
import app.validation3.FormValidator
import kotlinx.coroutines.launch
import login.model.InputFieldData
import login.model.InputFieldIdentifier
import login.model.InputFormResult
import login.model.LoginResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.login.LoginEvent
import validation.InputValidator

@RunWith(RobolectricTestRunner::class)
class RememberedUserFormEventsTest {

    private val digitsOnly = InputValidator { value, rules -> rules.all { Regex(it.pattern).matches(value) } }
    private val fourDigits = ValidationRule(mapOf("regex" to "\\d{4}", "validateOnType" to true, "errorMessage" to mapOf("value" to "Four digits")))

    @Test
    fun theRememberedUsersPasswordTapReachesTheLoginViewsEventFlow() {
        val form = FormViewModel(FormValidator())
        val password = InputFieldData(7, InputFieldIdentifier.PASSWORD, "", listOf(fourDigits), digitsOnly)
        form.formValidatorHandler.inputs.add(password)

        // The login view merges its child form's events into its own flow, as LoginView does.
        val loginView = LoginViewViewModel()
        val received = mutableListOf<Any>()
        loginView.launch { (form.buttonState as kotlinx.coroutines.flow.Flow<LoginEvent>).mergeEvents(loginView) }
        loginView.launch { loginView.store.collect { received.add(it) } }

        form.formValidatorHandler.updateInput(InputFieldData.withNewTextValue(password, "12a4"))
        assertFalse(form.validityFlow.value)
        form.formValidatorHandler.updateInput(InputFieldData.withNewTextValue(password, "1234"))
        assertTrue(form.validityFlow.value)

        form.onButtonClick(ExtensionStarter.PRIMARY)
        form.onButtonClick(ExtensionStarter.BACK)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            listOf(
                LoginEvent.OnLoginButtonTaped(LoginResult(listOf(InputFormResult(InputFieldIdentifier.PASSWORD, "1234")))),
                LoginEvent.OnBackPressed
            ),
            received
        )
    }
}
