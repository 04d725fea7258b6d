package autofill

// Carries no state: any two instances compare equal.
class AutofillKey {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutofillKey) return false
        return true
    }

    override fun hashCode(): Int = javaClass.hashCode()
}
