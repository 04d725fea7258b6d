package lifecycle

/**
 * The steps that a capture screen adds to DasActivity's lifecycle: the layout is set up and the
 * orientation applied once the configuration is loaded, the flow starts on every resume and the
 * presenter's receivers are taken down on pause, and the presenter is dropped on destroy.
 */
interface ActivityStepCallbacks : ActivityObserver {
    fun setUpLayout() {}

    fun applyOrientation() {}

    fun startFlow() {}

    fun attachPresenter() {}

    fun clearPresenter() {}

    override fun onPreCreate() = setUpLayout()

    override fun onPostCreate() = applyOrientation()

    override fun onResume() = startFlow()

    override fun onPause() = attachPresenter()

    override fun onPreDestroy() = clearPresenter()
}
