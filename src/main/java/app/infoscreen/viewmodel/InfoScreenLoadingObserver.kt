/*
 * Observer that turns a Boolean loading flag into showing or hiding the activity's spinner loader;
 * any other input, null included, throws.
 */
package app.infoscreen.viewmodel

import com.rensatec.glomohybrid.infoscreen.InfoScreenActivity
import ui.viewmodel.LoaderViewModel

internal class InfoScreenLoadingObserver(private val activity: InfoScreenActivity) : (Any?) -> Unit {
  override operator fun invoke(loading: Any?) {
    val isLoading: Boolean = loading as Boolean
    (activity.spinner.value as LoaderViewModel).setLoaderVisible(isLoading)
  }
}
