/*
 * Models a biometrics flow as a closed set of states: six data-less singleton states and three
 * states that carry a biometric type string. Every state prints a name without the State suffix,
 * so logged names stay short.
 */
package biometrics

sealed class BiometricState {

    object BasicBiometricState : BiometricState() {
        /**
         * Equality is by type, so any instance of this class compares equal, not only the
         * singleton reference.
         */
        override fun equals(other: Any?): Boolean = other is BasicBiometricState

        /**
         * A fixed constant keeps hashCode consistent with the type-based equals.
         */
        override fun hashCode(): Int = 1537063362

        override fun toString(): String = "Basic"
    }

    object BiometricsErrorState : BiometricState() {
        override fun equals(other: Any?): Boolean = other is BiometricsErrorState

        override fun hashCode(): Int = -2085597023

        override fun toString(): String = "BiometricsError"
    }

    object BiometricsServerErrorState : BiometricState() {
        override fun equals(other: Any?): Boolean = other is BiometricsServerErrorState

        override fun hashCode(): Int = -506975138

        override fun toString(): String = "BiometricsServerError"
    }

    object BiometricsFriendlyFraudErrorState : BiometricState() {
        override fun equals(other: Any?): Boolean = other is BiometricsFriendlyFraudErrorState

        override fun hashCode(): Int = -147979498

        override fun toString(): String = "BiometricsFriendlyFraudError"
    }

    object BiometricsRetryEndErrorState : BiometricState() {
        override fun equals(other: Any?): Boolean = other is BiometricsRetryEndErrorState

        override fun hashCode(): Int = -1412047282

        override fun toString(): String = "BiometricsRetryEndError"
    }

    object AccessingBiometricsState : BiometricState() {
        override fun equals(other: Any?): Boolean = other is AccessingBiometricsState

        override fun hashCode(): Int = 1149979629

        override fun toString(): String = "AccessingBiometrics"
    }

    /**
     * Equality and hashCode come from biometricType. For example, BiometryState("face") prints
     * Biometry(biometricType=face).
     */
    data class BiometryState(val biometricType: String) : BiometricState() {
        override fun toString(): String = "Biometry(biometricType=$biometricType)"
    }

    data class CompleteBiometryState(val biometricType: String) : BiometricState() {
        override fun toString(): String = "CompleteBiometry(biometricType=$biometricType)"
    }

    /**
     * Printed as All(...), not AllBiometrics(...).
     */
    data class AllBiometricsState(val biometricType: String) : BiometricState() {
        override fun toString(): String = "All(biometricType=$biometricType)"
    }
}
