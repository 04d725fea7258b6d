/*
 * Hosts one of two login sub-views and switches between them on each LoginState given to
 * updateState: a credentials form for the first login type and a remembered-user view for the next
 * two. The theme is picked from a dark-mode XML attribute before the FrameLayout is built, and the
 * same flag is passed to both child views, which are created lazily. The view is its own
 * main-thread coroutine scope: state observation runs in it, stopping on detach and restarting on
 * attach. Event flows from each child are forwarded into this view's viewModel by jobs that start
 * at most once while still active.
 */
package com.rensatec.component.ui.login

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.rensatec.component.ui.login.credentials.LoginCredentialsView
import com.rensatec.component.ui.login.remembereduser.RememberedUserView
import androidx.appcompat.view.ContextThemeWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import login.LoginCredentialsViewInitializer
import app.login.ui.mergeEvents
import app.login.ui.LoginViewViewModel
import app.login.ui.observeState
import login.RememberedUserViewInitializer
import login.model.LoginState

class LoginView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    isDarkMode: Boolean = isDarkModeEnabled(context, attrs)
) : FrameLayout(
    if (isDarkMode) {
        /**
         * The theme wrapper is passed to the super constructor, so this layout and anything
         * inflated from its context get the chosen style.
         */
        ContextThemeWrapper(context, R.style.LoginStyle_DayNight)
    } else {
        ContextThemeWrapper(context, R.style.LoginStyle)
    }, attrs, defStyleAttr
), CoroutineScope by MainScope() {

    val viewModel: LoginViewViewModel = LoginViewViewModel()

    // Built on first access by the initializer object, which gets the raw context, the style
    // attribute and the dark-mode flag.
    private val loginCredentialsView: LoginCredentialsView by lazy(
        LoginCredentialsViewInitializer(
            context, defStyleAttr, isDarkMode
        )
    )
    private val rememberedUserView: RememberedUserView by lazy(
        RememberedUserViewInitializer(
            context, defStyleAttr, isDarkMode
        )
    )

    // The jobs are kept so a later call can check whether a coroutine is still running and avoid
    // launching a duplicate.
    private var observeJob: Job? = null
    private var rememberedUserEventsJob: Job? = null
    private var credentialsEventsJob: Job? = null

    // State observation starts on the main scope as soon as the view is constructed; it is
    // cancelled when the view is detached and started again when it is attached.
    init {
        observeJob = launch {
            this@LoginView.observeState()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The `!= true` test treats a missing job and a cancelled or finished one alike, so
        // re-attaching after a detach starts exactly one new observer.
        if (observeJob?.isActive != true) {
            observeJob = launch {
                this@LoginView.observeState()
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Only the observation job is cancelled here; the event-forwarding jobs were launched on
        // viewModel and are left running.
        observeJob?.cancel()
        super.onDetachedFromWindow()
    }

    fun updateState(state: LoginState) {
        // Login type ordinals: 0 shows the credentials form, 1 and 2 the remembered user, 3 clears the passwords
        when (state.loginType.ordinal) {
            // A null rememberedUserState makes this branch do nothing, leaving the current child
            // and its visibility unchanged.
            1, 2 -> {
                state.rememberedUserState?.let { rememberedUserState ->
                    removeAllViews()
                    addView(rememberedUserView)
                    rememberedUserView.viewModel.buttonState.also { rememberedUserLoginFlow ->
                        if (rememberedUserEventsJob?.isActive != true) {
                            // Launched at most once while active, so switching back to this view
                            // repeatedly does not add more collectors of the same flow.
                            rememberedUserEventsJob = viewModel.launch {
                                rememberedUserLoginFlow.mergeEvents(viewModel)
                            }
                        }
                    }
                    rememberedUserView.viewModel.updateModel(rememberedUserState)
                    // The other view has already been removed, but its visibility flag is still
                    // reset so it starts hidden if re-added.
                    loginCredentialsView.visibility = View.GONE
                    rememberedUserView.visibility = View.VISIBLE
                }
            }

            0 -> {
                state.loginCredentialsState?.let { loginCredentialsState ->
                    removeAllViews()
                    addView(loginCredentialsView)
                    loginCredentialsView.viewModel.loginEvent.also { credentialsLoginFlow ->
                        if (credentialsEventsJob?.isActive != true) {
                            credentialsEventsJob = viewModel.launch {
                                credentialsLoginFlow.mergeEvents(viewModel)
                            }
                        }
                    }
                    loginCredentialsView.viewModel.updateModel(loginCredentialsState)
                    rememberedUserView.visibility = View.GONE
                    loginCredentialsView.visibility = View.VISIBLE
                }
            }

            // Neither view is swapped in; reading both lazy properties builds either view that has
            // not been created yet.
            3 -> {
                loginCredentialsView.clearPasswordFields()
                rememberedUserView.clearPassword()
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Runs as a default constructor argument, so it reads the plain context before any theme
         * wrapping; an absent attribute gives false, and the array is recycled only after the
         * value is read.
         */
        private fun isDarkModeEnabled(context: Context, attrs: AttributeSet?): Boolean {
            val typedArray: TypedArray = context.obtainStyledAttributes(
                attrs,
                intArrayOf(
                    R.attr.loginView_isDarkModeEnabled
                )
            )
            return typedArray.getBoolean(0, false).also {
                typedArray.recycle()
            }
        }
    }
}
