/*
 * Backs iq0.a_2 with ThreadLocalRandom, fetched on each call so every thread uses its own
 * generator.
 */
package util.random

import java.util.concurrent.ThreadLocalRandom

class RandomProvider : iq0.a_2() {
    override val impl: java.util.Random get() = ThreadLocalRandom.current()

    /**
     * lowerBound is inclusive and upperBound exclusive; lowerBound >= upperBound throws
     * IllegalArgumentException.
     */
    override fun nextInt(lowerBound: Int, upperBound: Int): Int =
        ThreadLocalRandom.current().nextInt(lowerBound, upperBound)
}
