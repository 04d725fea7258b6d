package app.store2

/** Hands the flag [key]'s [value] to the view model [vm]. */
class SetFlagCoroutine(private val vm: BaseViewModel<*>, private val key: String, private val value: FlagValue) {
    operator fun invoke() = vm.setFlag(key, value)
}
