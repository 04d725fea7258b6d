package app.model

import androidx.core.util.Pair
import app.configuration2.ConfigurationResponsePayload
import com.zenratro.torrinor.CommunicationErrorCallback
import com.zenratro.torrinor.StartActivityCallback
import detection.DetectionError
import geofencing.error.GeofenceErrorListener
import torrinor.flow.DocumentSelectorConfig
import torrinor.flow.SharedState
import java.util.LinkedList

/**
 * The members of the merged class that compile: kind 0 is a value pair, kind 4 a lock with an
 * empty queue (the camera's preview listeners); the TorriNor configuration callback (deliver, with
 * primary the error callback and secondary the start callback) is here too; the task tracker's
 * continuation (on classes held nowhere) is in DispatchingHandler.2.kt, which stays on the excluded
 * list.
 */
class DispatchingHandler : GeofenceErrorListener<Any> {
    /**
     * kind picks both the role and the equality behaviour; only kind 0 acts as a value pair.
     */
    private val kind: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Kind 4 gets a fresh lock object and an empty queue.
        if (kind == 4) {
            primary = Any()
            secondary = LinkedList<Any>()
        }
    }

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Only kind 0 compares equal to a Pair with the same first and second.
     */
    override fun equals(obj: Any?): Boolean {
        return when {
            kind != 0 -> super.equals(obj)
            else -> obj is Pair<*, *> && obj.first == primary && obj.second == secondary
        }
    }

    /**
     * Kind 0 hashes as xor of both parts, matching its Pair equality.
     */
    override fun hashCode(): Int = when {
        kind != 0 -> super.hashCode()
        else -> (primary?.hashCode() ?: 0) xor (secondary?.hashCode() ?: 0)
    }

    override fun toString(): String = when {
        kind != 0 -> super.toString()
        else -> "Pair{$primary $secondary}"
    }

    override fun deliver(result: DetectionError) {
        when {
            // On error primary must be a CommunicationErrorCallback, otherwise the cast throws.
            result.isError() -> {
                (primary as CommunicationErrorCallback)(result.httpError?.message ?: "get error configuration")
            }
            else -> {

                (result.payload as ConfigurationResponsePayload?)?.let { payload ->
                    (secondary as StartActivityCallback).run {
                        // Stores the configuration and adds one empty selector entry per document
                        // item before the callback runs.
                        SharedState.client = payload
                        payload.flowSetup.options?.document?.captures?.size?.let { localSize ->
                            for (i in 0 until localSize) {
                                SharedState.entries.add(
                                    DocumentSelectorConfig(
                                        ArrayList(),
                                        ArrayList(),
                                    )
                                )
                            }
                        }
                        // A missing payload falls back to the error callback with a default
                        // message.
                        invoke()
                    }
                } ?: (primary as CommunicationErrorCallback)(result.httpError?.message ?: "get error configuration")
            }
        }
    }
}
