/*
 * Builds the rate-your-app alert dialog and gives each of its three buttons its own click
 * listener; the neutral one counts a refusal in the storage passed in, and the negative one only
 * dismisses.
 */
package app.lanmenex

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import dialog.ClickDispatcher
import app.storage5.NeverTimesClickedStorage
import com.rensatec.glomohybrid.base.R

/**
 * ShowRateDialogCallback passes the holder's storage, so refusals reach the counter it checks
 * before showing.
 */
class LanmeNexDialogFragment(val dataSource: NeverTimesClickedStorage = NeverTimesClickedStorage()) : DialogFragment() {
    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity as FragmentActivity)
        builder
            .setTitle(R.string.rate_your_app_title)
            .setMessage(R.string.rate_your_app_message)
            .setPositiveButton(R.string.rate_your_app_positive_button, ClickDispatcher(this, 1))
            .setNeutralButton(R.string.rate_your_app_neutral_button, RateDialogClickListener(0, this))
            .setNegativeButton(R.string.rate_your_app_negative_button, BiometricClickListener(this, 0))
        return builder.create()
    }
}
