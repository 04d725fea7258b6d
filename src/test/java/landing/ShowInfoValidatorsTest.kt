package landing

import com.rensatec.plugin.showinfo.data.HideDTO
import com.rensatec.plugin.showinfo.data.SnackBarDTO
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import showinfo.plugin.HideToastValidator
import showinfo.plugin.SnackBarValidator

/** The show-info command's parameter rules: a snackbar needs id, message and duration; a hide needs id and type. */
class ShowInfoValidatorsTest {
    @Test
    fun snackBarNeedsIdMessageAndDuration() {
        assertTrue(SnackBarValidator().accept(SnackBarDTO(1, "Saved", duration = 3)))
        assertFalse(SnackBarValidator().accept(SnackBarDTO(1, "Saved")))
    }

    @Test
    fun hideNeedsIdAndType() {
        assertTrue(HideToastValidator(0).accept(HideDTO(2, "toast")))
        assertFalse(HideToastValidator(0).accept(HideDTO(2, null)))
    }
}
