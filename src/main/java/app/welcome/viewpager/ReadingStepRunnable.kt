/*
 * Runs one of two tasks chosen by action. For 0 it calls target as a function; otherwise it
 * advances the reading progress of the fragment passed as target.
 */
package app.welcome.viewpager

import android.view.View
import android.widget.ImageView
import com.talbetro.vdnfcscanner.NfcReadProgressFragment
import com.talbetro.vdnfcscanner.R

internal class ReadingStepRunnable(private val target: Any, private val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> (target as Function0<*>).invoke()
            else -> (target as NfcReadProgressFragment).apply {
                uiHandler.postDelayed(stepTask, 1200)
                // The step is checked before it increments. At 2 it shows the second image and
                // becomes 3, so the repost just made is removed and the loop stops.
                when (currentStep++) {
                    1 -> progressView.findViewById<ImageView>(R.id.vd_nfc_imgview_reading_nfc_step1)!!.visibility = View.VISIBLE
                    2 -> progressView.findViewById<ImageView>(R.id.vd_nfc_imgview_reading_nfc_step2)!!.visibility = View.VISIBLE
                }
                if (currentStep > 2) {
                    uiHandler.removeCallbacks(stepTask)
                }
            }
        }
    }
}
