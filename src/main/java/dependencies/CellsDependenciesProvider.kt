package dependencies

import androidx.lifecycle.LifecycleObserver

/** What the web screen's scope provides to it: the observers to add to the screen's lifecycle. */
interface CellsDependenciesProvider {
    fun observersList(): List<LifecycleObserver>
}
