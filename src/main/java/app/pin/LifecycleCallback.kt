package app.pin

/**
 * The hooks that app.camera3.BaseCameraFragment calls around each of its lifecycle steps, newest
 * callback first; each one does nothing unless a callback overrides it.
 */
interface LifecycleCallback {
    /** Called once the fragment's configuration has been loaded from the intent. */
    fun onCreate() {}

    fun onPostCreate() {}

    fun onAttach() {}

    fun onActivityCreated() {}

    fun onViewCreated() {}

    fun onDestroyView() {}

    fun onStart() {}

    fun onPreResume() {}

    fun onResume() {}

    fun onPostResume() {}

    fun onPrePause() {}

    fun onPause() {}

    fun onPostPause() {}

    fun beforeStop() {}

    fun onStop() {}

    fun onDetach() {}

    fun beforeDestroy() {}

    fun onDestroy() {}
}
