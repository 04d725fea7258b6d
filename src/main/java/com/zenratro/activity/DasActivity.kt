/*
 * Base activity that sets up a configuration and a view model, then forwards each lifecycle step
 * to registered observers. In onCreate, a ConfigViewModelFactory supplies the view model. Its
 * configuration is kept and filled from the launching intent, which launch() prepared with
 * store(). The lifecycle overrides are final, so subclasses hook in through addObserver, and
 * observers are called in the order they were added. Broadcast receivers registered through the
 * helpers are tracked and all unregistered in onPause. configuration and viewModel are set only
 * between onCreate and onDestroy.
 */
package com.zenratro.activity

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.camera3.BaseCameraFragment
import app.config5.ConfigViewModel
import app.config5.ConfigViewModelFactory
import app.config5.ReceiverRegistrar
import config.properties.AbstractConfiguration
import lifecycle.ActivityObserver
import lifecycle.ActivityStepCallbacks
import androidx.lifecycle.ViewModelProvider
import orientation.DisplayOrientation
import java.util.LinkedList
import kotlin.reflect.KClass
import logging.Logger

abstract class DasActivity<C : AbstractConfiguration,
        V : ConfigViewModel<C>> : AppCompatActivity() {

    companion object {

        const val DEFAULT_FLAGS = 0

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the activity; store(intent)
         * writes the configuration that onCreate later reads back with load(intent).
         */
        @JvmStatic
        fun launch(context: Context,
                   intent: Intent,
                   configuration: AbstractConfiguration) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            configuration.store(intent)
            context.startActivity(intent)
        }

    }

    /**
     * Null before onCreate and after onDestroy; getConfiguration throws in those windows.
     */
    @JvmField
    var configuration: C? = null
    @JvmField
    var viewModel: V? = null

    init {
        val defaultOrientation = DisplayOrientation.LANDSCAPE
    }

    @JvmField
    val broadcastReceivers = arrayListOf<BroadcastReceiver>()
    /**
     * push inserts at the front, so iterating a reversed copy visits observers in insertion order:
     * adding A then B stores [B, A] and calls A first.
     */
    @JvmField
    val observers: LinkedList<ActivityObserver> = LinkedList<ActivityObserver>()

    abstract fun getConfigurationClass(): Class<*>

    abstract fun getViewModelClass(): Class<*>

    fun addObserver(observer: ActivityStepCallbacks) {
        observers.push(observer)
    }

    /**
     * Setting the package limits delivery to this app's own receivers; the runnable runs on the UI
     * thread only after sendBroadcast returns.
     */
    fun launchWithPackage(intent: Intent, runnable: Runnable?) {
        val appContext = applicationContext
        intent.setPackage(appContext.packageName)
        runOnUiThread {
            appContext.sendBroadcast(intent)
            runnable?.run()
        }
    }

    fun getConfiguration(): C {
        return configuration
                ?: throw NullPointerException("The configuration is null and not available before the onCreate and after onDestroy lifecycle events.")
    }

    fun enableNfcReaderMode() {
        val packageManager = packageManager
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
            val requestedPermissions = packageInfo.requestedPermissions

            // A null permission list makes the expression null, which is not false, so the method
            // returns; it continues only when NFC is listed.
            if (requestedPermissions?.contains(Manifest.permission.NFC)?.not() != false) {
                return
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.d("DasActivity", e)
            return
        }
        // getDefaultAdapter returns null on devices without NFC, in which case reader mode is left
        // off.
        val nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        if (nfcAdapter != null) {
            nfcAdapter.enableReaderMode(this, ReaderModeCallback(), NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS, null)
        }
    }

    fun clearWindowFlags() {
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        }
    }

    @Suppress("UNCHECKED_CAST")
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewModelClass = getViewModelClass()

        val viewModelFactory = ConfigViewModelFactory(
                this,
                Bundle(),
                getConfigurationClass(),
                resources
        )

        // Each lifecycle callback below iterates a copy of the list, so an observer that adds
        // another during a callback does not disturb the loop.
        val viewModel = ViewModelProvider.create(
                viewModelStore,
                viewModelFactory,
                defaultViewModelCreationExtras
        )

        val kotlinClass = viewModelClass.kotlin as KClass<V>
        // qualifiedName is null for local and anonymous classes, which cannot be looked up by key.
        val qualifiedName = kotlinClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")

        // The key uses the same prefix ViewModelProvider applies in get(class), so this resolves
        // to the same instance that a default lookup would return.
        val model = viewModel.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", kotlinClass) as V
        this.viewModel = model

        // Fails with a NullPointerException if the factory produced a view model without a
        // configuration.
        val loadedConfiguration = model.configuration!!
        configuration = loadedConfiguration

        loadedConfiguration.load(intent)

        model.configuration = loadedConfiguration

        observers.toArray().reversed().forEach { e -> (e as ActivityObserver).onPreCreate() }
        // Pre-create and post-create both run after the view model and configuration are ready, so
        // observers can already call getConfiguration.
        observers.toArray().reversed().forEach { e -> (e as ActivityObserver).onPostCreate() }
    }

    final override fun onDestroy() {

        observers.toArray().reversed().forEach { e -> (e as ActivityObserver).onPreDestroy() }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // Runs between the pre-destroy and post-destroy callbacks, and only on API 27 and
            // later.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND
        }

        observers.toArray().reversed().forEach { e -> (e as ActivityObserver).onPostDestroy() }

        super.onDestroy()
        // Clearing observers and nulling the fields after super.onDestroy means no observer runs
        // again and getConfiguration throws from here on.
        observers.clear()

        configuration = null
        viewModel = null
    }

    final override fun onPause() {
        super.onPause()

        observers.toArray().reversed().forEach { e -> (e as ActivityObserver).onPause() }

        with(broadcastReceivers) {
            // Every tracked receiver is unregistered and the list emptied on each pause, so
            // receivers must be registered again after resuming.
            onEach {
                applicationContext.unregisterReceiver(it)
            }.also {
                removeAll(this)
            }
        }
    }

    final override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    final override fun onResume() {
        super.onResume()
        observers.toArray().reversed().forEach { e -> (e as ActivityObserver).onResume() }
    }

    final override fun onRestart() {
        super.onRestart()
        observers.toArray().reversed().forEach { e -> (e as ActivityObserver).onRestart() }
    }

    final override fun onStart() {
        super.onStart()
        observers.toArray().reversed().forEach { e -> (e as ActivityObserver).onStart() }
    }

    final override fun onStop() {
        // Pre-stop observers run before the framework stop and post-stop observers after it.
        observers.toArray().reversed().forEach { e -> (e as ActivityObserver).onPreStop() }
        super.onStop()
        observers.toArray().reversed().forEach { e -> (e as ActivityObserver).onPostStop() }
    }

    fun setWindowFlags() {
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        }
    }

    fun registerIntentReceiver(receiver: BroadcastReceiver, intentName: String) {
        // Tracking the receiver lets onPause unregister it; a receiver already tracked is not added
        // again.
        if (!broadcastReceivers.contains(receiver)) {
            broadcastReceivers.add(receiver)
        }
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, such as those sent by
        // launchWithPackage.
        ContextCompat.registerReceiver(
                applicationContext,
                receiver,
                IntentFilter(intentName),
                ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    fun registerReceiverForIntents(receiver: BroadcastReceiver, listIntent: List<String>) {
        // Unlike registerIntentReceiver, the receiver is added without a duplicate check;
        // registering it for each action is left to ReceiverRegistrar.
        broadcastReceivers.add(receiver)
        ReceiverRegistrar.registerReceivers(applicationContext, receiver, listIntent)
    }

    fun addFragmentToBackStack(containerId: Int, fragment: BaseCameraFragment<*, *>) {
        with(supportFragmentManager) {
            val fragmentTag = fragment::class.java.name
            // The class name serves as the back-stack tag; if an entry with that tag exists,
            // popBackStackImmediate returns to it and reports true, so no new transaction is made.
            if (!popBackStackImmediate(fragmentTag, 0)) {
                beginTransaction()
                        .replace(containerId, fragment)
                        .addToBackStack(fragmentTag)
                        .commit()
            }
        }
    }

    fun removeReceiver(receiver: BroadcastReceiver) {
        // Removing it from the list as well keeps onPause from unregistering it a second time.
        applicationContext.unregisterReceiver(receiver)
        broadcastReceivers.remove(receiver)
    }

    /**
     * Callback that ignores every discovered tag; used as the callback argument of NfcAdapter.enableReaderMode().
     */
    class ReaderModeCallback : NfcAdapter.ReaderCallback {
        override fun onTagDiscovered(tag: Tag) {}
    }
}
