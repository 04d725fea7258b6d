package component

/** A component that does the work of a data source: its results go out as actions. */
abstract class BaseComponent : ComponentContext() {
    /** Called when the component's state is to start again. */
    open fun onReset() {}
}
