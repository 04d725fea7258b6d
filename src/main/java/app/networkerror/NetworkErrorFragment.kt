/*
 * Shows the network error dialog and closes it once the connection comes back. When its view is
 * created it asks the view model to follow the network monitor of the hosting activity and then
 * observes the resulting state. A true value sends a success result under a fixed key and
 * dismisses the dialog. The close button finishes the activity and those below it that share its
 * affinity. The positive button opens the system settings screen.
 */
package app.networkerror

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import errorscreen.ErrorInfoDialogFragment
import errorscreen.ErrorInfoType
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class NetworkErrorFragment : ErrorInfoDialogFragment(ErrorInfoType.NetworkInfoScreen) {

    /**
     * Koin resolves this view model using the screen type's name as the qualifier, so the
     * registration must use the same name.
     */
    private val viewModel by viewModel<NetworkViewModel>(named(ErrorInfoType.NetworkInfoScreen.typeName))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val networkViewModel = viewModel
        // The activity's hash code picks which cached monitor component the view model follows.
        networkViewModel.startNetworkMonitor(requireActivity().hashCode())

        activity?.let {
            // Observed with the view lifecycle as owner, so updates arrive only while this
            // dialog's view exists.
            networkViewModel.networkState.observe(viewLifecycleOwner) {
                // Only true ends the dialog; false values leave it showing.
                if (it) {
                    // The result is set before dismiss so that the listener registered under this
                    // key receives it.
                    setFragmentResult(
                        "key_network_error_fragment",
                        bundleOf("isSuccess" to true)
                    )
                    dismiss()
                }
            }
        }
    }

    override fun onCloseClicked() {
        ActivityCompat.finishAffinity(requireActivity())
    }

    override fun onPositiveClicked() {
        startActivity(Intent(Settings.ACTION_SETTINGS))
    }
}
