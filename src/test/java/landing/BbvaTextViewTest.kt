package landing

import org.robolectric.RuntimeEnvironment
import com.rensatec.ui.widget.BbvaTextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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

    @Test
    fun theFontWeightAttributeIsKeptUpTo1000AndZeroBecomesTheLightest() {
        fun weighted(weight: String) = BbvaTextView(
            RuntimeEnvironment.getApplication(),
            Robolectric.buildAttributeSet().addAttribute(com.rensatec.ui.R.attr.customFontWeight, weight).build()
        )
        assertEquals(700, shadowOf(weighted("700").typeface).fontDescription.style)
        assertEquals(1, shadowOf(weighted("0").typeface).fontDescription.style)
    }
}
