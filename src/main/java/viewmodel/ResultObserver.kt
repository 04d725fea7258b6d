package viewmodel

import android.util.Pair
import androidx.lifecycle.Observer
import com.dorrotro.android.client.appsdk.ResultType
import com.dorrotro.android.client.appsdk_plus.pending_auth.PendingAuthsFragment

/**
 * Observer shared by several screens (a merged switch class that no file held); [kind] selects
 * what [target] does with the new value. Kind 4, the one the first commit makes, is the pending
 * authorisations screen's approval result.
 */
@Suppress("UNCHECKED_CAST")
class ResultObserver(val target: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            4 -> PendingAuthsFragment.showApproveResult(target as PendingAuthsFragment, value as Pair<ResultType, String>)
            else -> throw IllegalArgumentException("No kind $kind in ResultObserver")
        }
    }
}
