package resolution

import androidx.datastore.preferences.protobuf.m_2
import app.camera.resolution.CaptureResolution
import app.camera.resolution.AspectRatioSelector
import kotlin.math.abs

class PreferredResolutionSelector : m_2(0), AspectRatioSelector {
    /**
     *
     * Encuentra el tamaño de resolución más cercano basado en la relación de aspecto y otros criterios.
     *
     * @param preferred Resolución preferida cuya relación de aspecto se busca.
     * @param list Lista de resoluciones soportadas.
     * @return El tamaño de resolución más cercano.
     *
     */
    override fun select(
        preferred: CaptureResolution,
        list: ArrayList<CaptureResolution>
    ): CaptureResolution {
        var closestResolution: CaptureResolution
        val desiredRatio = preferred.aspectRatio
        // A 3000x3000 sentinel. A match must have a smaller area than this, so an area equal to it
        // means nothing was found.
        val initialResolution = CaptureResolution(3000, 3000)
        // An exact 1280x720 entry always wins, whatever the preferred aspect ratio.
        val hdResolution = list.firstOrNull {
            it.width == 1280 && it.height == 720
        }
        if (hdResolution != null) {
            return hdResolution
        }
        closestResolution =
            findClosestResolution(list, initialResolution, desiredRatio, 0.03)
        // No size within 0.03 of the ratio, so retry with the looser 0.13 tolerance.
        if (closestResolution.pixels == initialResolution.pixels) {
            closestResolution =
                findClosestResolution(list, initialResolution, desiredRatio, 0.13)
            if (closestResolution.pixels == initialResolution.pixels) {
                // Nothing matched either tolerance, so fall back to the first entry. An empty list
                // throws IndexOutOfBoundsException here.
                closestResolution = list[0]
            }
        }

        return closestResolution
    }

    companion object {
        /**
         *
         * Encuentra el tamaño de resolución más cercano basado en la relación de aspecto objetivo y la tolerancia.
         *
         * @param sizes Lista de tamaños de resolución a comparar.
         * @param initialResolution Resolución inicial a comparar.
         * @param targetedRatio Relación de aspecto objetivo.
         * @param ratioTolerance Tolerancia para la relación de aspecto.
         * @return El tamaño de resolución más cercano.
         *
         */
        fun findClosestResolution(
            sizes: ArrayList<CaptureResolution>, initialResolution: CaptureResolution,
            targetedRatio: Float, ratioTolerance: Double
        ): CaptureResolution {
            // The smallest qualifying area wins: within tolerance, smaller than the current pick,
            // and at least 300 wide.
            var closest = initialResolution
            sizes.forEach { size ->
                val ratio: Float = size.aspectRatio
                val deltaRatio: Double = abs(targetedRatio - ratio).toDouble()
                if (deltaRatio < ratioTolerance
                    && closest.pixels > size.pixels
                ) {
                    // Skip resolutions narrower than 300 pixels
                    if (size.width >= 300) {
                        closest = size
                    }
                }
            }
            // Returns initialResolution unchanged if no size qualified.
            return closest
        }
    }
}
