package ui.countdown

import android.os.CountDownTimer
import com.rensatec.ui.components.timer.TimerProgressView
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Count-down timer that updates a [TimerProgressView].
 *
 * @param durationMs Timer intended total duration.
 * @param progressView Timer progressView updated on every tick.
 * @param timeFormat SimpleDateFormat used to format the remaining time text.
 * @param tickListener Listener to trigger on every timer tick.
 * @param finishListener Listener to trigger when the timer finished.
 */
internal class ProgressCountDownTimer(
    private val durationMs: Long,
    private val progressView: TimerProgressView,
    private val timeFormat: SimpleDateFormat,
    private val tickListener: ((millisUntilFinished: Long) -> Unit)?,
    private val finishListener: (() -> Unit)?
) : CountDownTimer(durationMs, 1) {

    /**
     * Sets full progress and the "0" text first, then the manual onTick(0) overwrites them with
     * the formatted zero time.
     */
    override fun onFinish() {
        progressView.setCurrentProgressValue(progressView.maxProgress)
        progressView.setProgressText("0")
        // Calls the tick listener once more with 0, so listeners always get a final tick before
        // the finish listener runs.
        this.onTick(0L)
        finishListener?.invoke()
        progressView.invalidate()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Elapsed share of the duration, for example 10000 ms total with 2500 ms left gives 75% of
        // maxProgress.
        progressView.setCurrentProgressValue(
            (progressView.maxProgress * ((durationMs - millisUntilFinished).toDouble() / durationMs)).toFloat()
        )
        // The remaining millis are formatted as a Date, so the pattern's time zone affects the
        // text shown.
        val date = Date(millisUntilFinished)
        progressView.setProgressText(timeFormat.format(date))
        tickListener?.invoke(millisUntilFinished)
        progressView.invalidate()
    }
}
