package start

import android.content.DialogInterface
import android.os.Looper
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.forminput.SpinnerInputView
import app.forminput.TextInputView
import com.rensatec.glomohybrid.App
import com.rensatec.glomohybrid.login.presentation.view.LoginActivity
import login.model.InputFieldIdentifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * From App's start, on App's own modules: on the login screen the user chooses the passport in the
 * document type's list, and the document number's field takes the passport's form (letters, 16 at most)
 * through the login view model's document mapper, which App's modules bind.
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(sdk = [35], application = App::class, shadows = [AppStartTest.SignedPackage::class, AppStartTest.OwnCaller::class])
class LoginDocumentTypeTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun choosingThePassportGivesTheDocumentFieldThePassportsForm() {
        awaitAppStart(app)
        launchSplash(app)
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        views(screen.window.decorView).filterIsInstance<SpinnerInputView>().single().binding.value.button.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, 3, 3L)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The field keeps its first form; its edit text takes the new one: the passport's letters and length.
        val document = views(screen.window.decorView).filterIsInstance<TextInputView>()
            .single { it.getFormInputData().inputFieldIdentifier == InputFieldIdentifier.DOCUMENT }.let { views(it) }.filterIsInstance<EditText>().single()
        assertEquals(InputType.TYPE_CLASS_TEXT, document.inputType and InputType.TYPE_MASK_CLASS)
        assertEquals(16, document.filters.filterIsInstance<InputFilter.LengthFilter>().single().max)
    }
}
