/*
 * Contract for a control that reports its loading, finished and cancelled status, accepts
 * visibility, enabled and progress updates, and holds a BiometricAvailability state.
 */
package app.controls

import app.biometric.BiometricAvailability

interface StatefulControls {
        fun isActive() : Boolean
        fun reset()
        fun setVisible(visible: Boolean)
        fun setEnabled(enabled: Boolean)
        fun setProgress(progress: Int)
        fun isLoading(): Boolean
        fun refresh()
        fun getIndex(): Int
        fun getState(): BiometricAvailability
        fun setState(state: BiometricAvailability)
        fun isFinished(): Boolean
        fun isCancelled(): Boolean
    }
