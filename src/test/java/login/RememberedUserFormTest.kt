package login

import app.login.form.LoginFormFactory
import app.login.form.RememberedUserFormFactory
import app.login3.DefaultLoginFormConfig
import app.settings.Visibility
import com.rensatec.cells.component.kit.featureflag.FlagState
import featureflag.FeatureFlagManager
import java.util.Calendar
import login.model.FormKind
import login.model.RememberedUserType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import user.RememberedUser

/** The login screen's state for a remembered user, as the login form factories build it. */
@RunWith(RobolectricTestRunner::class)
class RememberedUserFormTest {

    private val context = RuntimeEnvironment.getApplication()
    private val flags = FeatureFlagManager()
    private val config = DefaultLoginFormConfig(context, FeatureFlagsUseCase(flags))
    private val user = RememberedUser(username = "ANA", document = "12345678", lastName = "RUIZ", customerId = "C-7")

    private fun greetingOfNow(): String {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        return when {
            hour < 12 -> "Good morning"
            hour < 19 -> "Good afternoon"
            else -> "Good evening"
        }
    }

    @Test
    fun userRememberedWithBiometricsIsGreetedWithTheBiometricAccess() {
        val state = LoginFormFactory(context, config)
            .create(RememberedUserType.RegularRememberedUser, user, null)
        val remembered = state.rememberedUserState!!

        assertEquals(FormKind.BIOMETRICS, state.loginType)
        assertEquals(greetingOfNow(), remembered.greeting.text!!.value)
        assertEquals("ANA RUIZ", remembered.image!!.avatar)
        assertEquals("Log in", remembered.primaryButton!!.label.text!!.value)
        val biometrics = remembered.biometricState!!
        assertEquals("Log in with biometrics", biometrics.primaryButton!!.label.text!!.value)
        assertEquals(Visibility.VISIBLE, biometrics.primaryButton!!.label.viewSettings!!.visibility)
        assertEquals(true, biometrics.secondaryButton!!.label.viewSettings!!.enable)
        assertEquals("Accessing with biometrics…", biometrics.accessingBiometricsMessage!!.text!!.value)
    }

    @Test
    fun otherRememberedUsersGetNoBiometricAccessAndThePasswordForm() {
        val start = LoginFormFactory(context, config)
            .create(RememberedUserType.StartScreenRememberedUser, user, null).rememberedUserState!!.biometricState!!
        assertEquals(Visibility.GONE, start.primaryButton!!.label.viewSettings!!.visibility)
        assertEquals(false, start.secondaryButton!!.label.viewSettings!!.enable)

        val state = RememberedUserFormFactory(context, config).buildForm(user, null)
        val remembered = state.rememberedUserState!!
        assertEquals(FormKind.REMEMBERED_USER, state.loginType)
        assertEquals(RememberedUserType.PasswordInput, remembered.rememberedUserType)
        assertNull(remembered.biometricState)
        assertTrue(remembered.passwordInputFieldConfig!!.hasFocus)
        assertEquals("Forgot your password?", remembered.rememberPassword!!.text.value)
        assertTrue(remembered.rememberPassword!!.visibility)
    }

    @Test
    fun forgotPasswordLinkFollowsItsFeatureFlag() {
        flags.flags["glomo.login.forgotPasswordButton"] = FlagState.Disable

        val remembered = RememberedUserFormFactory(context, config).buildForm(user, null).rememberedUserState!!

        assertFalse(remembered.rememberPassword!!.visibility)
    }
}
