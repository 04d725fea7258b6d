/*
 * Lets a view pick an image from the device gallery and decode it, with its coroutines bound to
 * the hosting activity's lifecycle. launchGalleryPicker opens an image chooser. A successful pick
 * goes to handleGalleryIntentResult, which runs SetDecoderSettingsAction for the Uri and then
 * launches decoding. A failed pick dispatches Cancel to the subclass-supplied viewModel.
 * Coroutines run on a private MainScope that onDestroy cancels.
 */
package com.rensatec.glomohybrid.qrscanner.view

import app.activityresult.ActivityResult
import app.activityresult.LaunchConfig
import app.activityresult.ResultLauncher
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.rensatec.qr.activity.ScannerActivity
import com.rensatec.qr.model.input.DecoderSettings
import app.qrscanner.gallery.DecodeImageCoroutine
import app.qrscanner.gallery.GalleryBackCallback
import app.qrscanner.gallery.SetDecoderSettingsAction
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import app.qr.gallery.GalleryIntent
import app.qr.gallery.GalleryViewModel
import app.callback2.MapCallback

abstract class GalleryView : RelativeLayout, KoinComponent, DefaultLifecycleObserver, CoroutineScope,
    MapCallback {
    /**
     * Once onDestroy cancels this scope, later launch calls start nothing.
     */
    private val scope = MainScope()

    /**
     * Inflation constructor; a defStyleAttr of 0 means no default style attribute.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        DEFAULT_VALUE
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Follows the hosting activity's lifecycle, so onDestroy below runs when it is destroyed.
        (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    open var decoderSettings: DecoderSettings? = null

    abstract val viewModel: GalleryViewModel?

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onResult(data: Map<String, String>) {
    }

    /**
     * Does nothing if viewModel is null or the context is not a ComponentActivity. The callback is
     * tied to the activity's lifecycle, and each call adds another one.
     */
    fun registerBackPressHandler() {
        viewModel?.let {
            val activity = activity
            if (activity is ComponentActivity) {
                activity.onBackPressedDispatcher.addCallback(
                    activity,
                    GalleryBackCallback(it)
                )
            }
        }
    }

    private fun configure(builder: LaunchConfig.LaunchConfigBuilder) {
        // Gallery Intent Constants
        builder.type = "image/*"
        builder.action = Intent.ACTION_GET_CONTENT
    }

    /**
     * A new ResultLauncher is built on every call. The view's context must be a ScannerActivity,
     * since the cast at launch is unchecked.
     */
    fun launchGalleryPicker() {
        val galleryLauncher =
            ResultLauncher()
        galleryLauncher.configure(::configure)
        galleryLauncher.callback = {
            when (it) {
                is ActivityResult.Success -> {
                    handleGalleryIntentResult(
                        it.data
                    )
                }

                is ActivityResult.Failure -> {
                    handleCancelIntent()
                }
            }
        }
        galleryLauncher.launch((context as ScannerActivity))
    }

    private fun handleGalleryIntentResult(intent: Intent) {
        // A result without a data Uri is ignored, and no Cancel is dispatched.
        if (intent.data != null) {
            val uri = Uri.parse(intent.data.toString())
            // Runs synchronously before decoding is launched, so DecodeImageCoroutine starts only
            // after it returns.
            SetDecoderSettingsAction(this, uri).invoke()
            // Launched on this view's main scope, so onDestroy cancels a decode that is still
            // running.
            launch { DecodeImageCoroutine(this@GalleryView).invoke() }
        }
    }

    private fun handleCancelIntent() {
        // Skipped silently when viewModel is null.
        viewModel?.dispatchIntent(GalleryIntent.Cancel)
    }

    val activity: Activity?
        get() = context as? Activity

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * These lifecycle callbacks are final, so subclasses cannot react to lifecycle
     * events here. onDestroy cancels the coroutines launched from this view.
     */
    final override fun onCreate(owner: LifecycleOwner) {
    }

    final override fun onDestroy(owner: LifecycleOwner) {
        coroutineContext.cancel()
    }

    final override fun onPause(owner: LifecycleOwner) {
    }

    final override fun onResume(owner: LifecycleOwner) {
    }

    final override fun onStart(owner: LifecycleOwner) {
    }

    final override fun onStop(owner: LifecycleOwner) {
    }
}
