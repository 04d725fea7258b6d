/*
 * Holds a PendingAuthsController for subclasses and parks it in a PendingAuthsViewModel so that a
 * recreated fragment can recover it. The exchange happens in onViewCreated, so until then
 * mController is only the constructor value.
 */
package com.dorrotro.android.client.appsdk_plus.pending_auth

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * BasePendingAuthsFragment
 *
 * save / retrieve the PendingAuthsController from the model
 */
open class BasePendingAuthsFragment(initialController: PendingAuthsController?) : Fragment() {
    @JvmField
    protected var mController: PendingAuthsController? = null
    /**
     * Set in onViewCreated; reading it earlier throws.
     */
    protected lateinit var mModel: PendingAuthsViewModel

    init {
        mController = initialController
    }

    open fun getController(): PendingAuthsController? = mController

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // get model from view provider store
        mModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[PendingAuthsViewModel::class]

        //set/get controller
        if (null == mController) {
            // A fragment created with null takes the controller left by an earlier instance, and
            // it stays null if none was stored.
            mController = mModel.controller
        } else {
            mModel.controller = mController
        }
    }
}
