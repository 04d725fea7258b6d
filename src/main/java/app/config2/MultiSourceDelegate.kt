/*
 * Forwards a detection result to its delegate, using kind to choose how. Kind 1 rebuilds an
 * available-types response as a list of VDAvailableType summaries and passes it to an
 * AvailableTypesCallback. Any other kind passes the result unchanged to a StageResultCallback. The
 * delegate must be set before deliver runs, through the two-argument constructor or the public
 * var. Its type must match kind, or the cast throws.
 */
package app.config2

import app.availabletypes.AvailableTypesResponsePayload
import com.zenratro.communication.entities.VDAvailableType
import detection.DetectionError
import geofencing.error.GeofenceErrorListener
import torrinor.flow.AvailableTypesCallback
import torrinor.flow.AvailableTypesPayload
import torrinor.flow.StageResultCallback

class MultiSourceDelegate : GeofenceErrorListener<Any> {
    // Selects which behaviour an instance performs where several share a method.
    val kind: Int
    /**
     * The one-argument constructor leaves this null, so it must be assigned before deliver is
     * called.
     */
    var delegate: Any? = null

    constructor(delegate: Any?, type: Int) {
        this.delegate = delegate
        kind = type
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun deliver(result: DetectionError) {
        if (kind == 1) {
            var summariesOfTypes: MutableList<VDAvailableType> = mutableListOf()
            // A plain cast: data of another type throws here, while null data takes the else
            // branch.
            val values = (result.data as AvailableTypesResponsePayload?)
            // With null data the callback is still notified, with the original error and a null
            // payload.
            if (values != null) {
                for (value in values.items) {
                    summariesOfTypes.add(
                        VDAvailableType(
                            value.country,
                            value.shortDescription,
                            value.size,
                            value.groupId,
                            value.requiredDocumentSides,
                            value.description,
                            value.label,
                            value.type,
                            value.geographicalArea,
                            value.version
                        )
                    )
                }
                // Copies the summaries into an ArrayList and keeps the response's countries and
                // the original error alongside them.
                val availableTypesPayload = AvailableTypesPayload(ArrayList(summariesOfTypes), values.countries)
                (delegate as AvailableTypesCallback).deliver(DetectionError(result.error, availableTypesPayload))
            } else {
                (delegate as AvailableTypesCallback).deliver(DetectionError(result.error, null))
            }
        } else {
            (delegate as StageResultCallback).deliver(result)
        }
    }
}
