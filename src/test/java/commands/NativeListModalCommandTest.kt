package commands

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rensatec.glomohybrid.App
import com.rensatec.showinfo.R
import com.rensatec.showinfo.velroto.view.NativeListModalView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppStartTest
import start.OwnProcess

/**
 * The ShowInfo plugin's shownativelistmodal as a page asks App's Cells host, the app open on the
 * screen its launcher sends a new user to: the page's list shows as the native list modal over that
 * screen, and the row the user taps is the answer; a list without rows is malformed.
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(sdk = [35], application = App::class, shadows = [AppStartTest.SignedPackage::class, AppStartTest.OwnCaller::class])
class NativeListModalCommandTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theTappedRowOfThePagesListIsTheAnswer() {
        val page = AppPage()
        val screen = page.openApp()
        page.post("ShowInfoPlugin", "shownativelistmodal", """{"selected":"en","values":[{"tag":"es","text":"Spanish"},{"tag":"en","text":"English"}]}""", "m1")
        page.idle()
        val content = screen.findViewById<ViewGroup>(android.R.id.content)!!
        val modal = (0 until content.childCount).map(content::getChildAt).filterIsInstance<NativeListModalView>().single()
        val list = modal.findViewById<RecyclerView>(R.id.native_list_modal_list)!!
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.getChildAt(0)!!.findViewById<ViewGroup>(R.id.native_container_modal_item)!!.performClick()
        assertEquals("""{"status":0,"payload":"es"}""", page.answer("m1").toString())
        assertEquals(1, page.ask("ShowInfoPlugin", "shownativelistmodal", """{"values":[]}""", "m2")!!.getJSONObject("payload").getInt("code"))
    }
}
