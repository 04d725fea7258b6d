package tracking

import android.app.Activity
import android.view.View

/** The help screen's back button: it closes the screen and returns to the capture. */
class PrimaryButton(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
