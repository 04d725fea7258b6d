/*
 * Observer that shows the activity's loading view while the flag is true and hides it otherwise;
 * non-Boolean input throws.
 */
package app.infoscreen.viewmodel

import com.rensatec.glomohybrid.infoscreen.InfoScreenNoCellsActivity

internal class InfoScreenNoCellsLoadingObserver(
  private val activity: InfoScreenNoCellsActivity
) : (Any?) -> Unit {
  override fun invoke(loading: Any?) {
    if (loading as Boolean) {
      activity.binding.loadingView.show()
    } else {
      activity.binding.loadingView.hide()
    }
  }
}
