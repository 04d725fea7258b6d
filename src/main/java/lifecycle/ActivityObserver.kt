package lifecycle

/**
 * The hooks that com.zenratro.activity.DasActivity calls around each of its lifecycle steps, in the
 * order its observers were added; each one does nothing unless an observer overrides it.
 */
interface ActivityObserver {
    fun onPreCreate() {}

    fun onPostCreate() {}

    fun onStart() {}

    fun onRestart() {}

    fun onResume() {}

    fun onPause() {}

    fun onPreStop() {}

    fun onPostStop() {}

    fun onPreDestroy() {}

    fun onPostDestroy() {}
}
