package base

import android.os.Looper
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.message.info.VelroToElement
import app.notify.show
import com.rensatec.showinfo.R
import com.rensatec.showinfo.velroto.modal.Item
import com.rensatec.showinfo.velroto.modal.NativeListModalConfiguration
import com.rensatec.showinfo.velroto.view.NativeListModalView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The native list modal that app.notify's show puts over a screen: its rows, the selected one
 * marked, and a tap that hands the item on and takes the modal away.
 */
@RunWith(RobolectricTestRunner::class)
class NativeListModalTest {

    @Test
    fun aTappedRowIsHandedOnAndTheModalCloses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val chosen = mutableListOf<Item>()
        val items = listOf(
            Item("es", "Spanish", null, "Spanish chosen"),
            Item("en", "English", "English language", null),
        )

        show(activity) { VelroToElement(NativeListModalConfiguration("en", items)) { chosen += it } }
        shadowOf(Looper.getMainLooper()).idle()

        val modal = (0 until content.childCount).map(content::getChildAt).filterIsInstance<NativeListModalView>().single()
        val list = modal.findViewById<RecyclerView>(R.id.native_list_modal_list)!!
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(2, list.childCount)
        val rows = (0 until list.childCount).map { list.getChildAt(it)!! }
        assertEquals("Spanish", rows[0].findViewById<TextView>(R.id.native_list_modal_item_text)!!.text.toString())
        assertFalse(rows[0].findViewById<RadioButton>(R.id.native_list_modal_item_radio_button)!!.isChecked)
        assertTrue(rows[1].findViewById<RadioButton>(R.id.native_list_modal_item_radio_button)!!.isChecked)
        assertEquals("English language", rows[1].findViewById<TextView>(R.id.native_list_modal_item_text)!!.contentDescription)

        rows[0].findViewById<ViewGroup>(R.id.native_container_modal_item)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("es"), chosen.map { it.tag })
        assertNull(modal.parent)
    }

    @Test(expected = IllegalArgumentException::class)
    fun aModalWithoutRowsIsRefused() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        show(activity) { VelroToElement(NativeListModalConfiguration(null, emptyList())) }
    }
}
