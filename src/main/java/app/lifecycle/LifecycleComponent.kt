package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import component.ComponentContext

/**
 * A page's component that follows the lifecycle of its [owner] (the page's activity), which it
 * observes: it hears the owner's create, resume and pause, and stops observing when the owner is
 * destroyed. The page releases it ([dispose]) with the page's other components.
 */
abstract class LifecycleComponent : ComponentContext(), LifecycleObserver {

    var owner: LifecycleOwner? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        owner?.lifecycle?.removeObserver(this)
        owner = null
    }
}
