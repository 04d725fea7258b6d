/*
 * Sealed set of biometric check outcomes. Each subclass fixes the description text,
 * NoHardwareState also fixes the type to "none", and every case keeps the integer state it was
 * given.
 */
package app.biometric4

sealed class BiometricState(val description: String, val biometricType: String, val state: Int) {
    class SuccessState(state: Int, biometricType: String) : BiometricState("Success", biometricType, state)
    class HardwareUnavailableState(state: Int, biometricType: String) : BiometricState("Hardware unavailable", biometricType, state)
    class NoneEnrolledState(state: Int, biometricType: String) : BiometricState("None enrolled", biometricType, state)
    class NoHardwareState(state: Int) : BiometricState("No hardware", "none", state)
    class UnknownErrorState(state: Int, biometricType: String) : BiometricState("Unknown error", biometricType, state)

    /**
     * Declared final, so no subclass can change this format; e.g. state 0 with no hardware prints
     * "state: 0, description: No hardware, type: none".
     */
    final override fun toString() = """state: $state, description: $description, type: $biometricType"""
}
