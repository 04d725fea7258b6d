/*
 * Collects the view model's loginResult while the activity is at least CREATED and passes each
 * LoginViewState to a ViewStateCollector.
 */
package com.rensatec.glomohybrid.login.presentation.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.asSharedFlow

class ViewStateCollectJob(private val activity: LoginActivity) {

    suspend operator fun invoke() {
        val sharedFlow = activity.viewModel.loginResult.asSharedFlow()
        // Collection stops once the lifecycle drops below CREATED, so results are received from
        // creation until destroy.
        sharedFlow.flowWithLifecycle(
            activity.lifecycle,
            Lifecycle.State.CREATED
        ).collect(
            ViewStateCollector(
                activity
            )
        )
    }
}
