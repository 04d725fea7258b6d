/*
 * Each run shows texts[index % size] and reposts itself while handler is set, so three texts cycle
 * 0, 1, 2, 0.
 */
package ui.textticker

class TickerRunnable(private val state: TextTicker) : Runnable {
    override fun run() {
        state.currentText.value = state.texts[state.index % state.texts.size]
        state.index++
        state.handler?.postDelayed(this, state.intervalMillis)
    }
}
