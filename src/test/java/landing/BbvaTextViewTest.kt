package landing

import org.robolectric.RuntimeEnvironment
import com.rensatec.ui.widget.BbvaTextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BbvaTextViewTest {

    @Test
    fun anObfuscableTextIsMaskedAndComesBackWhenUnmasked() {
        val view = BbvaTextView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        view.obfuscable = true
        view.text = "1234 5678"
        view.setObfuscated(true)
        assertEquals("•••", view.text.toString())
        view.setObfuscated(false)
        assertEquals("1234 5678", view.text.toString())

        // A text that is not obfuscable is never masked.
        view.obfuscable = false
        view.setObfuscated(true)
        assertEquals("1234 5678", view.text.toString())
    }
}
