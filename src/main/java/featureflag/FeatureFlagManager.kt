package featureflag

import com.rensatec.cells.component.kit.featureflag.FlagState
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import app.store2.BaseViewModel
import kotlin.coroutines.CoroutineContext

/**
 * Manager para gestionar los Feature Flags de toda la aplicación.
 */
class FeatureFlagManager : CoroutineScope {

    /** Scope principal para las corrutinas del manager. */
    private val scope: CoroutineScope = MainScope()
    /**
     * Delegates to a main-thread scope, so coroutines launched on the manager run on the main
     * dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Keyed by flag name; a linked map keeps insertion order, so iteration follows the order flags
     * were added.
     */
    val flags = linkedMapOf<String, FlagState>()

    /** Subject que emite el mapa de flags. */
    val flagsFlow: BehaviorSubject<Map<String, FlagState>> = BehaviorSubject.create()

    /** ViewModels suscritos a Feature Flags específicos. */
    val subscriptions: LinkedHashMap<String, MutableList<BaseViewModel<*>>> = linkedMapOf()
}
