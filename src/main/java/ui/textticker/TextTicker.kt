/*
 * Holds the texts, position and handler that TickerRunnable reads to change the shown text every
 * four seconds.
 */
package ui.textticker

import android.os.Handler
import androidx.lifecycle.MutableLiveData

class TextTicker(textArray: Array<String>) {
    val intervalMillis : Long = 4000
    var texts: Array<String> = textArray
    /**
     * Reads texts[0], so an empty array throws here.
     */
    val currentText: MutableLiveData<String> = MutableLiveData(texts[0])
    val runnable = TickerRunnable(this)
    var handler: Handler? = null
    var index = 0
}
