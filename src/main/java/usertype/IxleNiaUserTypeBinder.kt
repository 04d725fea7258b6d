/*
 * Connects an IxleNia activity and its view model to the user type flow. The view model serves as
 * the presenter, and observe subscribes a FlowObserver to the presenter's view state for the given
 * lifecycle owner.
 */
package usertype

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ixlenia.presentation.viewmodel.IxleNiaViewModel
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import qualifier.QualifierFactory
import option.GlobalOptionListFactory
import ui.viewmodel.FlowObserver

class IxleNiaUserTypeBinder constructor(activity: IxleNiaActivity, viewModel: IxleNiaViewModel) :
    UserTypeBinder, KoinComponent {

    /**
     * Held as the base activity type, though construction requires a IxleNiaActivity.
     */
    val activity: AppCompatActivity = activity
    val presenter: UserTypePresenter = viewModel

    /**
     * Resolved from Koin by the globalListOptionFactory name on first access, once and under a
     * lock.
     */
    internal val optionsFactory: Lazy<GlobalOptionListFactory> = lazy<GlobalOptionListFactory>(LazyThreadSafetyMode.SYNCHRONIZED) {
        val qualifier = QualifierFactory.named("globalListOptionFactory")
        get(qualifier)
    }
    override fun observe(owner: LifecycleOwner) {
        presenter.getViewState().observe(owner, FlowObserver(this, 2))
    }
}
