package app.bidi

import app.sydevio.ui.NoOpListener
import logging.Logger2
import com.zenratro.seltanor.entities.SeltaNorInfo
import java.util.concurrent.Executors

/**
 * Keeps the bidi codes found during the bidi code scan.
 *
 * @param seltaNorFinder it's the implementation of the seltaNorFinder.
 * @param seltaNorPlacementsProvider it's the implementation of the seltaNorPlacementsProvider.
 * @param listener it's the implementation of the [BidiFinderOutListener].
 */
internal class SeltaNorManager(
    private val seltaNorFinder: SeltaNorFinder,
    private val seltaNorPlacementsProvider: SeltaNorPlacementsProvider,
    private val listener: BidiFinderOutListener? = null,
    private val delegate: NoOpListener
) {

    /**
     * Codes are grouped per key, so the same code can appear under several keys.
     */
    private val foundCodesByKey: MutableMap<String, List<SeltaNorInfo>> = mutableMapOf()
    /**
     * A single thread runs submitted work one task at a time, in order.
     */
    private val bidiExecutor = Executors.newSingleThreadExecutor()

    init {
        Logger2.log("BIDI_DETECTION", "BCM -> instance creation")
    }

    /**
     * Get all the bidi codes found during the bidi code scan.
     *
     * @return if there is no code will return an empty list, otherwise the distinct matching codes.
     */
    fun getFoundCodes(): List<SeltaNorInfo> {
        // Logging happens only when a listener was supplied.
        listener?.let {
            Logger2.log("BIDI_DETECTION", "BCM -> getFoundCodes $foundCodesByKey")
        }
        val foundCodes: MutableList<SeltaNorInfo> = mutableListOf()
        // Keeps only the codes passing the f filter, from every key.
        foundCodesByKey.entries.forEach { entry ->
            val filteredCodes = entry.value.filter { it.f }
            foundCodes.addAll(filteredCodes)
        }
        // Removes codes repeated across keys; order follows map iteration.
        return foundCodes.distinct()
    }
}
