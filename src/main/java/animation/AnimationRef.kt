/*
 * Holds a pair of enter and exit animation integers, each defaulting to -1, and gives them value
 * equality and hashing over both fields.
 */
package animation

class AnimationRef(
    val enterAnimation: Int = -1,
    val exitAnimation: Int = -1,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnimationRef) return false
        if (enterAnimation != other.enterAnimation) return false
        if (exitAnimation != other.exitAnimation) return false
        return true
    }

    /**
     * Same fold as equality, so equal pairs hash alike; for enter 2 and exit 3 the result is 2 *
     * 31 + 3 = 65.
     */
    override fun hashCode(): Int {
        var result = enterAnimation
        result = 31 * result + exitAnimation
        return result
    }

    override fun toString(): String {
        return "ViewConfiguration(" +
                "enterAnimation=$enterAnimation, " +
                "exitAnimation=$exitAnimation" +
                ""
    }


}
