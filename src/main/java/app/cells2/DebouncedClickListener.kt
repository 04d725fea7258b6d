package app.cells2

import android.os.SystemClock
import android.view.View
import com.rensatec.cellswidgets.CellsButton

/**
 * A custom View.OnClickListener that debounces click events.
 * Ensures that the action function is executed only once if multiple clicks
 * occur within the debounceInterval.
 *
 * @param action The function to execute on click, after debouncing.
 */
class DebouncedClickListener(
    val button: CellsButton,
    val debounceInterval: Long,
    val action: (View) -> Unit
) : View.OnClickListener {

    /**
     * The last click time lives on the button, so every listener attached to the same button
     * shares one debounce window.
     */
    override fun onClick(v: View?) {
        // elapsedRealtime is monotonic, so changing the wall clock cannot shorten or stretch the
        // interval.
        val currentTime = SystemClock.elapsedRealtime()
        // If at least the debounce interval has passed since the last processed click...
        if (currentTime - button.lastClickTime >= debounceInterval) {
            // Then, update the last click time and execute the action.
            button.lastClickTime = SystemClock.elapsedRealtime()
            action(v!!)
        }
    }
}
