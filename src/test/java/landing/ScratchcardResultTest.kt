package landing

import android.widget.ImageView
import android.widget.TextView
import com.rensatec.glomohybrid.base.activityConfigurators.ScratchcardConfiguration
import com.rensatec.glomohybrid.infoscreen.R
import com.rensatec.glomohybrid.infoscreen.scratchCard.view.ScratchcardBackgroundView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The scratchcard's result under its cover (as ScratchcardActivity and ScratchcardView set it
 * up from the screen's configuration): a won prize in its currency, spoken
 * with the currency's word, and the picture of the card's outcome.
 */
@RunWith(RobolectricTestRunner::class)
class ScratchcardResultTest {

    private fun result(configuration: ScratchcardConfiguration): ScratchcardBackgroundView =
        ScratchcardBackgroundView(RuntimeEnvironment.getApplication()).apply { setupViews(configuration) }

    private fun ScratchcardBackgroundView.amount() = findViewById<TextView>(R.id.amountLabel)!!
    private fun ScratchcardBackgroundView.picture() =
        shadowOf(findViewById<ImageView>(R.id.backgroundImage)!!.drawable).createdFromResId

    @Test
    fun aWonPrizeShowsInItsCurrencyAndALostCardShowsNoAmount() {
        val won = result(ScratchcardConfiguration(status = true, title = "You won", currency = "PEN", amount = 1250.0))
        assertEquals("S/ 1.250,00", won.amount().text.toString())
        assertEquals(" 1.250,00 soles", won.amount().contentDescription.toString())
        assertEquals("You won", won.findViewById<TextView>(R.id.titleLabel)!!.text.toString())
        assertEquals(R.drawable.love, won.picture())

        val lost = result(ScratchcardConfiguration(status = false, currency = "ARS", amount = 100.0))
        assertEquals("", lost.amount().text.toString())
        assertEquals(" pesos", lost.amount().contentDescription.toString())
        assertEquals(R.drawable.oops, lost.picture())

        // A currency the card doesn't know shows and speaks no amount.
        val other = result(ScratchcardConfiguration(status = true, currency = "USD", amount = 5.0))
        assertEquals("", other.amount().text.toString())
        assertEquals("", other.amount().contentDescription.toString())
    }
}
