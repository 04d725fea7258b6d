/*
 * Shows or hides the activity's spinner loader according to the Boolean it is invoked with.
 */
package welcome.distribution

import com.rensatec.glomohybrid.welcome.presentation.view.WelcomeDistributionActivity

internal class LoadingStateHandler(
    private val activity: WelcomeDistributionActivity
): (Boolean) -> Unit  {

    override  fun invoke(state: Boolean){
        activity.spinnerController.value.setLoaderVisible(state)
    }
}
