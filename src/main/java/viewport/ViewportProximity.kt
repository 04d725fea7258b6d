package viewport

import com.zenratro.math.geometry.Vector2

/**
 * Where a detected document stands against the viewport: a candidate whose area relative to the
 * reference reaches [minimumSize] is too close, one that falls to [maximumSize] too far, and in
 * between it is centred while its distance to the focus point stays under [centerMax]'s length.
 */
data class ViewportProximity(val minimumSize: Double, val maximumSize: Double, val centerMax: Vector2)
