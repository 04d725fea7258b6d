/*
 * Hosts camera screens that share an activity-scoped view model and a configuration loaded from
 * the launching activity's intent, and passes each fragment lifecycle event on to registered
 * LifecycleCallback objects. Every lifecycle override is final, so subclasses hook in through
 * addCallback instead of overriding. On creation, the configuration reads the intent before any
 * callback runs. Pausing dismisses tracked dialogs and popups before the pause callbacks, and
 * onDestroy empties the callback list.
 */
package app.camera3

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.Display
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.config5.ConfigViewModel
import app.config5.ConfigViewModelFactory
import app.dialog.DialogTrackerImpl
import app.dialog.PopupRegistry
import app.display.DisplayUtils
import app.pin.LifecycleCallback
import com.zenratro.camera.CameraException
import config.properties.AbstractConfiguration
import java.util.LinkedList
import logging.Logger2

/**
 * Base fragment with configuration
 */
abstract class BaseCameraFragment<C : AbstractConfiguration, V : ConfigViewModel<C>> :
    Fragment() {

    /**
     * notifyError calls these from the last element back to the first.
     */
    @JvmField
    val errorListeners: LinkedList<ErrorHandler> = LinkedList()
    /**
     * addCallback inserts at the head, and each dispatch walks a reversed snapshot, so callbacks
     * run in the order they were added.
     */
    @JvmField
    val lifecycleCallbacks: LinkedList<LifecycleCallback> = LinkedList()
    /**
     * Every dialog tracked here is dismissed at the start of onPause.
     */
    @JvmField
    val pauseHelper: DialogTrackerImpl = DialogTrackerImpl()
    /**
     * Popups registered here are dismissed in onPause, right after the tracked dialogs.
     */
    @JvmField
    val windowTracker: PopupRegistry = PopupRegistry()

    /**
     * Obtained from the activity's ViewModelProvider in onCreate, so fragments of one activity
     * that ask for the same class share one instance.
     */
    lateinit var viewModel: V
    /**
     * The configuration
     */
    lateinit var configuration: C

    /**
     * Add a callback of the important lifecycle event
     *
     * @param callback The callback to add
     */
    fun addCallback(callback: LifecycleCallback) {
        // push inserts at the head, so adding A and then B gives [B, A], which the reversed
        // dispatch turns back into A, B.
        lifecycleCallbacks.push(callback)
    }

    /**
     * Send the intent restricted to this app's package on the UI thread
     *
     * @param intent   The intent with the parameters
     * @param callback The callback which is run after the intent was sent
     */
    fun startIntent(intent: Intent, callback: Runnable?) {
        val activity = requireActivity()
        val applicationContext = activity.applicationContext
        // Limits delivery to receivers in this app's own package.
        intent.setPackage(applicationContext.packageName)
        activity.runOnUiThread {
            applicationContext.sendBroadcast(intent)
            // Runs on the UI thread right after sendBroadcast returns, which does not wait for
            // receivers to handle the intent.
            callback?.run()
        }
    }

    /**
     * Notify all error listeners about an error
     *
     * @param e The camera exception
     */
    fun notifyError(e: CameraException) {
        // Copying first lets a listener add or remove listeners during dispatch without disturbing
        // this loop.
        val listeners = errorListeners.toTypedArray()
        for (i in listeners.indices.reversed()) listeners[i].onError(e)
    }

    /**
     * Get the configuration instance
     *
     * @return The configuration instance
     */
    @Throws(NullPointerException::class)
    fun requireConfiguration(): C {
        // Reading an unset lateinit would throw UninitializedPropertyAccessException, so this
        // turns that case into a NullPointerException with an explanatory message.
        if (!::configuration.isInitialized) {
            throw NullPointerException(
                "The configuration is null and not available before the onCreate and after onDestroy lifecycle events."
            )
        }
        return configuration
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /*
        Creating the view model.
         */
        val activity: FragmentActivity = requireActivity()
        val modelClass: Class<V> = getViewModelClass()
        // The factory is used only when the activity's provider has no instance of this model
        // class yet, so the empty Bundle matters only on first creation.
        val viewModelFactory: ConfigViewModelFactory =
            ConfigViewModelFactory(activity, Bundle(), getConfigurationClass(), resources)
        this.viewModel =
            ViewModelProvider(
                activity,
                viewModelFactory
            ).get(modelClass)

        configuration = viewModel.configuration

        val intent: Intent = this.activity!!.intent
        // The intent values are loaded into the configuration and written back to the view model
        // before any callback can read it.
        configuration.load(intent)
        viewModel.configuration = configuration

        // We only load this after the configuration loads the intent
        for (callback in lifecycleCallbacks.toTypedArray().reversed()) callback.onCreate()
        // Every callback gets onCreate before any callback gets onPostCreate.
        for (callback in lifecycleCallbacks.toTypedArray().reversed()) callback.onPostCreate()
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)

        for (callback in lifecycleCallbacks.toTypedArray().reversed()) callback.onAttach()
    }

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        for (callback in lifecycleCallbacks.toTypedArray().reversed()) callback.onActivityCreated()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        for (callback in lifecycleCallbacks.toTypedArray().reversed()) callback.onViewCreated()
    }

    final override fun onDestroyView() {
        // Unlike the creation events, callbacks here run before super.onDestroyView.
        for (callback in lifecycleCallbacks.toTypedArray().reversed()) callback.onDestroyView()
        super.onDestroyView()
    }

    final override fun onStart() {
        super.onStart()

        for (callback in lifecycleCallbacks.toTypedArray().reversed()) {
            callback.onStart()
        }
    }

    final override fun onResume() {
        super.onResume()

        // Each of the three resume phases finishes across all callbacks before the next phase
        // starts.
        for (callback in lifecycleCallbacks.toTypedArray().reversed()) callback.onPreResume()
        for (callback in lifecycleCallbacks.toTypedArray().reversed()) callback.onResume()
        for (callback in lifecycleCallbacks.toTypedArray().reversed()) callback.onPostResume()
    }

    final override fun onPause() {
        // Dialogs and popups close before super.onPause and before any pause callback runs.
        pauseHelper.dismissAll()
        for (window in windowTracker.popups) window.dismiss()
        super.onPause()

        for (callback in lifecycleCallbacks.toTypedArray().reversed()) callback.onPrePause()
        for (callback in lifecycleCallbacks.toTypedArray().reversed()) callback.onPause()
        for (callback in lifecycleCallbacks.toTypedArray().reversed()) callback.onPostPause()
    }

    final override fun onStop() {
        // beforeStop reaches all callbacks ahead of super.onStop, and onStop reaches them after
        // it; onDestroy uses the same split.
        for (callback in lifecycleCallbacks.toTypedArray().reversed()) {
            callback.beforeStop()
        }
        super.onStop()

        for (callback in lifecycleCallbacks.toTypedArray().reversed()) callback.onStop()
    }

    final override fun onDetach() {
        super.onDetach()

        for (callback in lifecycleCallbacks.toTypedArray().reversed()) callback.onDetach()
    }

    final override fun onDestroy() {
        for (callback in lifecycleCallbacks.toTypedArray().reversed()) {
            callback.beforeDestroy()
        }
        super.onDestroy()
        for (callback in lifecycleCallbacks.toTypedArray().reversed()) callback.onDestroy()
        // Later events reach only callbacks added after this point.
        lifecycleCallbacks.clear()
    }

    /**
     * onCreate() was not called yet, so configuration is not available
     *
     * @return Configuration Class
     */
    abstract fun getConfigurationClass(): Class<C>

    /**
     * onCreate() was not called yet, so configuration is not available
     *
     * @return View Model Class
     */
    abstract fun getViewModelClass(): Class<V>

    /**
     * Run a runnable on the ui thread
     *
     * @param runnable The runnable to run
     */
    fun runOnUiThread(runnable: Runnable?) {
        val act = activity
        // When the fragment has no activity, the runnable is dropped and only a warning is logged.
        act?.runOnUiThread(runnable) ?: Logger2.warning("o",
            "Intent to run a runnable on the activity while the activity does (no longer) exist."
        )
    }

    fun getDisplaySize(): Point {
        val display: Display = (this.activity!!.applicationContext.getSystemService(
            Context.WINDOW_SERVICE
        ) as WindowManager).defaultDisplay
        // Needs viewModel, so it works only after onCreate, and it needs an attached activity
        // because of the !! above.
        return DisplayUtils.getDisplaySize(display, viewModel.displayOrientation)
    }
}
