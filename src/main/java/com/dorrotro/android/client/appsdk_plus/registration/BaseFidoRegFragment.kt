/*
 * Carries a FidoRegistrationController for registration fragments and keeps it in a
 * FidoRegistrationViewModel, which outlives configuration changes of this fragment.
 */
package com.dorrotro.android.client.appsdk_plus.registration

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * BaseFidoRegFragment
 *
 * save / retrieve the FidoRegistrationController from the model
 */
open class BaseFidoRegFragment(initialController: FidoRegistrationController?) : Fragment() {
    @JvmField
    protected var mController: FidoRegistrationController? = null
    protected lateinit var mModel: FidoRegistrationViewModel

    init {
        mController = initialController
    }

    open fun getController(): FidoRegistrationController? = mController

    /**
     * No creation extras are passed to the factory.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Fetches or creates the view model, then syncs the controller. A non-null constructor value
     * overwrites whatever the model held; otherwise the model's value is adopted. After this call
     * both sides hold the same reference.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // get model from view provider store
        mModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[FidoRegistrationViewModel::class]

        //set/get controller
        if (null == mController) {
            mController = mModel.controller
        } else {
            mModel.controller = mController
        }
    }
}
